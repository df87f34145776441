package io.enabl3.android.main_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.hold_ui.di.HoldScreenDependencies
import io.enabl3.android.main_presentation.model.MainPresentationNotification
import io.enabl3.android.main_presentation.model.MainViewState
import io.enabl3.android.main_presentation.viewmodel.MainScreenViewModel
import io.enabl3.android.main_ui.mapper.MainDestinationToUiMapper
import io.enabl3.android.main_ui.mapper.MainErrorToUiMapper
import io.enabl3.android.main_ui.mapper.MainLoadedToUiMapper
import io.enabl3.android.main_ui.mapper.MainNotificationToUiMapper
import io.enabl3.android.transactions_ui.di.TransactionsScreenDependencies

/**
 * The view model and coroutine context provider are kept here and also go to
 * BaseComposeHolder with the notification and destination mappers. The loaded and error mappers
 * and the nested hold and transactions dependencies stay on this class only. Equality compares all
 * eight fields.
 */
data class MainScreenDependencies(
    val viewModel: MainScreenViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val mainLoadedToUiMapper: MainLoadedToUiMapper,
    val mainNotificationToUiMapper: MainNotificationToUiMapper,
    val mainErrorToUiMapper: MainErrorToUiMapper,
    val destinationToUiMapper: MainDestinationToUiMapper,
    val holdScreenDependencies: HoldScreenDependencies,
    val transactionsScreenDependencies: TransactionsScreenDependencies
) : BaseComposeHolder<MainViewState, MainPresentationNotification>(
    viewModel,
    coroutineContextProvider,
    mainNotificationToUiMapper,
    destinationToUiMapper
)
