/*
 * Bundles a view model, a coroutine context provider and four UI mappers into one holder for the
 * all-redeem screen. Four of these six values go to the BaseComposeHolder constructor. The loaded
 * and error mappers are only kept as properties, for whatever code reads this holder.
 */
package io.enabl3.android.redeem_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.redeem_presentation.model.notification.RedeemPresentationNotification
import io.enabl3.android.redeem_presentation.model.state.AllRedeemScreenState
import io.enabl3.android.redeem_presentation.viewmodel.AllRedeemViewModel
import io.enabl3.android.redeem_ui.mapper.AllRedeemErrorToUiMapper
import io.enabl3.android.redeem_ui.mapper.AllRedeemLoadedToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.AllRedeemDestinationToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsNotificationToUiMapper

/**
 * As a data class, its equality, hashCode and copy use all six properties. The base is typed with
 * AllRedeemScreenState and RedeemPresentationNotification, so the view model and notification
 * mapper must match those types.
 */
data class AllRedeemScreenDependencies(
    val viewModel: AllRedeemViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val loadedToUiMapper: AllRedeemLoadedToUiMapper,
    val errorToUiMapper: AllRedeemErrorToUiMapper,
    val notificationToUiMapper: RedeemDetailsNotificationToUiMapper,
    val destinationToUiMapper: AllRedeemDestinationToUiMapper
) : BaseComposeHolder<AllRedeemScreenState, RedeemPresentationNotification>(
    viewModel,
    coroutineContextProvider,
    notificationToUiMapper,
    destinationToUiMapper
)
