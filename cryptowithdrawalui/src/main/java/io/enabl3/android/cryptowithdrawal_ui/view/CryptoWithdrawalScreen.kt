/*
 * Composes the withdrawal route from its dependencies. It points the navigation and snackbar
 * mappers at this host, reads the view state, handles notifications and destinations, starts
 * loading once and then draws by state.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalScreenState
import io.enabl3.android.cryptowithdrawal_ui.di.CryptoWithdrawalScreenDependencies
import kotlinx.coroutines.CoroutineScope

/**
 * The "cryptoWithdrawal" route: address, amount and fee, then the withdrawal.
 */
@Composable
fun CryptoWithdrawalScreen(
    deps: CryptoWithdrawalScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // Both setters run on every recomposition, before handling starts, so destinations and
    // notifications go to the current controller and snackbar host.
    deps.destinationToUiMapper.setNavController(navController)
    deps.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by deps.viewState()
    deps.HandleNotificationsAndDestinations()
    // Keyed on Unit, so onEnter runs once while the screen stays composed, not on each
    // recomposition.
    LaunchedEffect(Unit) { deps.viewModel.onEnter() }

    when (val s = state) {
        is CryptoWithdrawalScreenState.Loaded -> CryptoWithdrawalContainer(
            visible = true,
            data = deps.loadedToUiMapper.toUi(s),
            onAmountChanged = deps.viewModel::onAmountChanged,
            onWalletChanged = deps.viewModel::onWalletChanged,
            onConfirmButtonClick = deps.viewModel::onConfirmAction,
        )
        is CryptoWithdrawalScreenState.Error -> Text(deps.errorToUiMapper.toUi(s), color = AppTheme.colors.textColor)
        // Nothing is drawn while Loading, which also covers a withdrawal in flight.
        CryptoWithdrawalScreenState.Loading -> Unit
    }
}
