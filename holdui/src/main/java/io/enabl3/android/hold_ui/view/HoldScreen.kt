/*
 * Wires the hold view model to Compose. It hands the navigation controller and snackbar host to
 * the mappers, collects the view state, and picks the error view or the hold container. Loading
 * and Loaded share one container, hidden while loading, so the tree stays in place when data
 * arrives.
 */
package io.enabl3.android.hold_ui.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.hold_presentation.model.HoldScreenState
import io.enabl3.android.hold_ui.di.HoldScreenDependencies
import kotlinx.coroutines.CoroutineScope

/**
 * The hold tab: loads on entry, then shows the hold screen for the loaded state or the error text.
 */
@Composable
fun HoldScreen(
    holdScreenDependencies: HoldScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // Repeated on every recomposition, so the mappers get the latest controller and snackbar
    // scope.
    holdScreenDependencies.destinationToUiMapper.setNavController(navController)
    holdScreenDependencies.holdNotificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val viewState by holdScreenDependencies.viewState()
    holdScreenDependencies.HandleNotificationsAndDestinations()
    val viewModel = holdScreenDependencies.holdScreenViewModel
    // Keyed on the view model, so onEnter runs once each time this instance enters composition,
    // not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.onEnter() }

    // remember(state) remaps the UI model only when the state changes by equality.
    when (val state = viewState) {
        is HoldScreenState.Error -> EmptyContentContainer(holdScreenDependencies.holdErrorToUiMapper.toUi(state))
        else -> HoldScreenContainer(
            viewModel = viewModel,
            visible = state is HoldScreenState.Loaded,
            data = remember(state) { (state as? HoldScreenState.Loaded)?.let { holdScreenDependencies.holdLoadedToUiMapper.toUi(it) } },
            onHoldSelected = viewModel::onHoldSelected,
            onFieldValueChanged = viewModel::onFieldValueChanged,
            onCreateHoldClick = viewModel::onCreateHoldClick,
            onRefresh = viewModel::onRefresh,
        )
    }
}
