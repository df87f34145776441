/*
 * Wires the main route to its view model and mappers, then renders one of three bodies from the
 * view model's state. The destination and notification mappers get the navigation controller and
 * the snackbar scope and host on every composition, before HandleNotificationsAndDestinations is
 * called. The hold tab's state is watched as well, and a successful hold triggers a refresh of the
 * main data.
 */
package io.enabl3.android.main_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_presentation.states.CreateHoldButtonState
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.hold_presentation.model.HoldScreenState
import io.enabl3.android.main_presentation.model.MainViewState
import io.enabl3.android.main_ui.di.MainScreenDependencies
import io.enabl3.android.main_ui.model.WalletTypeUiModel
import kotlinx.coroutines.CoroutineScope

/**
 * The "main" route: loads the main screen each time it is shown, and shows it, its error or a
 * progress indicator.
 */
@Composable
fun MainScreen(
    dependencies: MainScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    val context = LocalContext.current
    // Runs on every recomposition, not once, so the mapper is handed the current controller each
    // time this function is recomposed.
    dependencies.destinationToUiMapper.setNavController(navController)
    dependencies.mainNotificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by dependencies.viewState()
    dependencies.HandleNotificationsAndDestinations()
    // Keyed on Unit, so onEnter runs once when this composable enters the composition, and again
    // only if it leaves and comes back.
    LaunchedEffect(Unit) { dependencies.viewModel.onEnter() }
    // A hold created on the hold tab moves the balance that the toolbar shows.
    val holdState by dependencies.holdScreenDependencies.viewState()
    // True only while the hold screen is Loaded with a Success button state; any other button
    // state, or any state that is not Loaded, gives false.
    val holdCreated = (holdState as? HoldScreenState.Loaded)?.createHoldButtonState == CreateHoldButtonState.Success
    // Keyed on holdCreated, so the effect restarts on every change; only a change to true
    // refreshes, and the change back to false is skipped by the if.
    LaunchedEffect(holdCreated) { if (holdCreated) dependencies.viewModel.onRefresh() }

    // The delegated state is copied to a local so the branches can smart-cast it to Loaded or
    // Error. The mapped data is remembered per Loaded value, so mapping reruns only when a new
    // state arrives. A chosen Web3 wallet maps to the Web3 domain type, and any other type maps to
    // Widget.
    when (val viewState = state) {
        is MainViewState.Loaded -> MainScreenContainer(
            viewModel = dependencies.viewModel,
            holdScreenDependencies = dependencies.holdScreenDependencies,
            transactionsScreenDependencies = dependencies.transactionsScreenDependencies,
            visible = true,
            data = remember(viewState) { dependencies.mainLoadedToUiMapper.toUi(viewState) },
            onBalanceUpdated = {},
            onWalletSelected = {
                dependencies.viewModel.onWalletSelected(
                    if (it == WalletTypeUiModel.Web3) WalletTypeDomainModel.Web3 else WalletTypeDomainModel.Widget
                )
            },
            onOpenCustomTab = { onOpenCustomTab(context, it) },
            navController = navController,
            snackbarHostState = snackbarHostState,
            snackbarScope = snackbarScope,
        )
        is MainViewState.Error -> EmptyContentContainer(
            message = dependencies.mainErrorToUiMapper.toUi(viewState),
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor)
        )
        // Loading is matched as a single object rather than by type, and shows only a centred
        // spinner over the screen background.
        MainViewState.Loading -> Box(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppTheme.colors.mainColor)
        }
    }
}
