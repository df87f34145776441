/*
 * Bundles the crypto deposit view model, a coroutine context provider and four mappers into one
 * data class that also serves as the compose holder for CryptoDepositScreenState and
 * CryptoDepositPresentationNotification.
 */
package io.enabl3.android.cryptodeposit_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositPresentationNotification
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositScreenState
import io.enabl3.android.cryptodeposit_presentation.viewmodel.CryptoDepositViewModel
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositErrorToUiMapper
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositLoadedToUiMapper
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositNotificationToUiMapper

/**
 * Only the view model, coroutine context provider, notification mapper and destination mapper are
 * passed to BaseComposeHolder. The error and loaded mappers are kept only as properties of this
 * class. As a data class, its equality and copy cover all six constructor values.
 */
data class CryptoDepositScreenDependencies(
    val viewModel: CryptoDepositViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val notificationToUiMapper: CryptoDepositNotificationToUiMapper,
    val errorToUiMapper: CryptoDepositErrorToUiMapper,
    val loadedToUiMapper: CryptoDepositLoadedToUiMapper,
    val destinationToUiMapper: SimpleDestinationToUiMapper
) : BaseComposeHolder<
        CryptoDepositScreenState,
        CryptoDepositPresentationNotification
        >(
    viewModel = viewModel,
    coroutineContextProvider = coroutineContextProvider,
    notificationToUiMapper = notificationToUiMapper,
    destinationToUiMapper = destinationToUiMapper
)
