/*
 * Bundles a redeem view model, a coroutine context provider and five mappers for the redeem
 * details screen. It holds two loaded-state mappers, one for details and one for redeem content.
 * For navigation it uses the generic SimpleDestinationToUiMapper rather than a mapper made for
 * this screen.
 */
package io.enabl3.android.redeem_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.redeem_presentation.model.notification.RedeemPresentationNotification
import io.enabl3.android.redeem_presentation.model.state.RedeemDetailsScreenState
import io.enabl3.android.redeem_presentation.viewmodel.RedeemViewModel
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsErrorToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsLoadedToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsNotificationToUiMapper
import io.enabl3.android.redeem_ui.mapper.redeem.RedeemLoadedToUiMapper

/**
 * Only the view model, context provider, notification mapper and destination mapper reach
 * BaseComposeHolder, in that order. The two loaded mappers and the error mapper stay as plain
 * properties. Data-class equality and copy cover all seven values.
 */
data class RedeemDetailsScreenDependencies(
    val viewModel: RedeemViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val loadedToUiMapper: RedeemDetailsLoadedToUiMapper,
    val redeemLoadedToUiMapper: RedeemLoadedToUiMapper,
    val errorToUiMapper: RedeemDetailsErrorToUiMapper,
    val notificationToUiMapper: RedeemDetailsNotificationToUiMapper,
    val destinationToUiMapper: SimpleDestinationToUiMapper
) : BaseComposeHolder<RedeemDetailsScreenState, RedeemPresentationNotification>(
    viewModel,
    coroutineContextProvider,
    notificationToUiMapper,
    destinationToUiMapper
)
