/*
 * Composes the transfer route from its view state. Loaded shows either the form or the
 * confirmation, Error shows a mapped message, and Loading shows nothing. The nav controller and
 * the snackbar scope are handed to the mappers before the state is read. Each user action goes to
 * the view model together with the Loaded state it was drawn from.
 */
package io.enabl3.android.transfer_ui.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.transfer_presentation.model.TransferScreenState
import io.enabl3.android.transfer_ui.di.TransferScreenDependencies
import kotlinx.coroutines.CoroutineScope

/**
 * The "transfer/{transferIn}" route: transferIn true claims from the web3 wallet into the app
 * wallet, false transfers the other way. The confirm step shows while confirmation is set.
 */
@Composable
fun TransferScreen(
    deps: TransferScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
    transferIn: Boolean,
) {
    // These calls run on every recomposition, so the mappers always hold the current controller
    // and snackbar host.
    deps.destinationToUiMapper.setNavController(navController)
    deps.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by deps.viewState()
    deps.HandleNotificationsAndDestinations()
    // Keyed on transferIn, so onEnter runs on entry and runs again only when the route's direction
    // changes.
    LaunchedEffect(transferIn) { deps.viewModel.onEnter(transferIn) }
    val viewModel = deps.viewModel

    // Copying state into a val lets the branches smart-cast it.
    when (val currentState = state) {
        is TransferScreenState.Loaded -> {
            val data = deps.loadedToUiMapper.toUi(currentState)
            if (data.confirmation) {
                ConfirmContent(
                    data = data,
                    onConfirmButtonClick = { viewModel.onMakeTransferAction(currentState) },
                    onCancelClick = { viewModel.onConfirmationCancelledAction(currentState) },
                )
            } else {
                TransferContainer(
                    visible = true,
                    data = data,
                    onAmountChanged = { viewModel.onAmountUpdatedAction(it, currentState) },
                    onDirectionChanged = { viewModel.onDirectionChangedAction(currentState) },
                    onContinueButtonClick = { viewModel.onContinueAction(currentState) },
                )
            }
        }
        is TransferScreenState.Error -> Text(deps.errorToUiMapper.toUi(currentState), color = AppTheme.colors.textColor)
        TransferScreenState.Loading -> Unit
    }
}
