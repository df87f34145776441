/*
 * Bundles what the transfer Compose screen needs into one holder: the view model, the coroutine
 * context provider, three transfer mappers and a destination mapper. Four of the six values are
 * passed up to BaseComposeHolder, which is typed to the transfer screen state and notifications.
 * The error and loaded-state mappers are kept only as properties here.
 */
package io.enabl3.android.transfer_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transfer_presentation.model.TransferPresentationNotification
import io.enabl3.android.transfer_presentation.model.TransferScreenState
import io.enabl3.android.transfer_presentation.viewmodel.TransferViewModel
import io.enabl3.android.transfer_ui.mapper.TransferErrorToUiMapper
import io.enabl3.android.transfer_ui.mapper.TransferLoadedToUiMapper
import io.enabl3.android.transfer_ui.mapper.TransferNotificationToUiMapper

data class TransferScreenDependencies(
    val viewModel: TransferViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val notificationToUiMapper: TransferNotificationToUiMapper,
    val errorToUiMapper: TransferErrorToUiMapper,
    val loadedToUiMapper: TransferLoadedToUiMapper,
    val destinationToUiMapper: SimpleDestinationToUiMapper
): BaseComposeHolder<TransferScreenState, TransferPresentationNotification>(
    viewModel,
    coroutineContextProvider,
    notificationToUiMapper,
    destinationToUiMapper
)
