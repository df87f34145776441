/*
 * Wires this composition's nav controller and snackbar into the create-wallet mappers, reads the
 * view model's state and draws the intro, the seed phrase steps, an error text or nothing. Click
 * handlers go back to the view model together with the state they were drawn from.
 */
package io.enabl3.android.createwallet_ui.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import io.enabl3.android.createwallet_ui.di.CreateWalletScreenDependencies
import io.enabl3.android.createwallet_ui.view.intro.CreateWalletIntro
import kotlinx.coroutines.CoroutineScope

/**
 * The "createWallet" route: the intro, then the seed phrase steps; copy puts the phrase on the
 * clipboard.
 */
@Composable
internal fun CreateWalletScreen(
    deps: CreateWalletScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // Copy writes to this clipboard directly and does not go through the view model.
    val clipboardManager = LocalClipboardManager.current
    // The mappers get the nav controller and snackbar scope before
    // HandleNotificationsAndDestinations is called, and again on every recomposition.
    deps.destinationToUiMapper.setNavController(navController)
    deps.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by deps.viewState()
    deps.HandleNotificationsAndDestinations()
    val viewModel = deps.viewModel

    when (val s = state) {
        // The intro's second callback is an empty lambda, so that action does nothing here.
        CreateWalletScreenState.Intro -> CreateWalletIntro(viewModel::onIntroCreateWalletClick, {}, viewModel::onBackAction)
        is CreateWalletScreenState.SeedPhrase -> {
            // The ui model is mapped again on every recomposition while the state is SeedPhrase.
            val data = deps.loadedToUiMapper.toUi(s)
            // visible is fixed to true, and each lambda hands s, the state of this composition, to
            // the view model.
            CreateWalletContainer(
                visible = true,
                data = data,
                onNextStepClick = { viewModel.onNextStepClick(s) },
                onShowSeedPhraseClick = { viewModel.onShowSeedPhraseClick(s) },
                onCancelClick = { viewModel.onCancelClick(s) },
                onCreateWalletClick = { viewModel.onCreateWalletClick(s) },
                onCopyClick = { clipboardManager.setText(AnnotatedString(data.seedPhrase.seedForClipBoard)) },
            )
        }
        is CreateWalletScreenState.Error -> Text(deps.errorToUiMapper.toUi(s), color = AppTheme.colors.textColor)
        // Loading draws nothing.
        CreateWalletScreenState.Loading -> Unit
    }
}
