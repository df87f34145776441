/*
 * Binds the deposit dependencies to this composition's nav controller and snackbar, asks the view
 * model to load on entry, and draws the loaded address, an error text or nothing. Sharing is
 * handled here instead of in the view model.
 */
package io.enabl3.android.cryptodeposit_ui.view

import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositScreenState
import io.enabl3.android.cryptodeposit_ui.di.CryptoDepositScreenDependencies
import kotlinx.coroutines.CoroutineScope

/**
 * The "cryptoDeposit" route: the deposit network and address; share sends the address with
 * Intent.ACTION_SEND.
 */
@Composable
fun CryptoDepositScreen(
    deps: CryptoDepositScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    val context = LocalContext.current
    deps.destinationToUiMapper.setNavController(navController)
    deps.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by deps.viewState()
    deps.HandleNotificationsAndDestinations()
    // Keyed on Unit, so onEnter runs once when the screen enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) { deps.viewModel.onEnter() }

    when (val s = state) {
        is CryptoDepositScreenState.Loaded -> CryptoDepositContainer(deps.loadedToUiMapper.toUi(s)) {
            // Shares the address from the state itself, not from the mapped ui model.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, s.walletAddress)
            // Wraps the send intent in a system chooser with no title.
            context.startActivity(Intent.createChooser(send, null))
        }
        is CryptoDepositScreenState.Error -> Text(deps.errorToUiMapper.toUi(s), color = AppTheme.colors.textColor)
        // Loading draws nothing.
        CryptoDepositScreenState.Loading -> Unit
    }
}
