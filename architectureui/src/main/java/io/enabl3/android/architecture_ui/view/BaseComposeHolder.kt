package io.enabl3.android.architecture_ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.architecture_ui.navigation.mapper.DestinationToUiMapper
import io.enabl3.android.architecture_ui.notification.mapper.NotificationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Joins a screen's view model to its mappers: the screen reads the view state from here, and
 * notifications and destinations are presented and navigated on the main context.
 */
abstract class BaseComposeHolder<VIEW_STATE, NOTIFICATION : PresentationNotification>(
    private val viewModel: BaseViewModel<VIEW_STATE, NOTIFICATION>,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val notificationToUiMapper: NotificationToUiMapper,
    private val destinationToUiMapper: DestinationToUiMapper
) {

    @Composable
    fun viewState(): State<VIEW_STATE> = viewModel.viewState.collectAsState()

    /**
     * Call once per screen, after the mappers got their NavController and snackbar state.
     */
    @Composable
    fun HandleNotificationsAndDestinations() {
        LaunchedEffect(viewModel) {
            withContext(coroutineContextProvider.main) {
                launch { viewModel.notifications.collect { notificationToUiMapper.toUi(it).present() } }
                viewModel.destinations.collect { destinationToUiMapper.toUi(it).navigate() }
            }
        }
    }
}
