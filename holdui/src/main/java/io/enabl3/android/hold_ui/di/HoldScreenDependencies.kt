/*
 * Collects what the hold screen needs into one injectable holder: the hold view model, a coroutine
 * context provider and four mappers that turn presentation state, notifications, errors and
 * destinations into UI values. The view model, context provider, notification mapper and
 * destination mapper go straight to the BaseComposeHolder base class, which is typed to
 * HoldScreenState and HoldPresentationNotification.
 */
package io.enabl3.android.hold_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.hold_presentation.model.HoldPresentationNotification
import io.enabl3.android.hold_presentation.model.HoldScreenState
import io.enabl3.android.hold_presentation.viewmodel.HoldScreenViewModel
import io.enabl3.android.hold_ui.mapper.HoldDestinationToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldErrorToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldLoadedToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldNotificationToUiMapper
import javax.inject.Inject

/**
 * The loaded and error mappers are not passed to the base class, so callers read them from these
 * properties.
 */
data class HoldScreenDependencies @Inject constructor(
    val holdScreenViewModel: HoldScreenViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val holdLoadedToUiMapper: HoldLoadedToUiMapper,
    val holdNotificationToUiMapper: HoldNotificationToUiMapper,
    val holdErrorToUiMapper: HoldErrorToUiMapper,
    val destinationToUiMapper: HoldDestinationToUiMapper,
) : BaseComposeHolder<HoldScreenState, HoldPresentationNotification>(
    viewModel = holdScreenViewModel,
    coroutineContextProvider = coroutineContextProvider,
    notificationToUiMapper = holdNotificationToUiMapper,
    destinationToUiMapper = destinationToUiMapper,
)
