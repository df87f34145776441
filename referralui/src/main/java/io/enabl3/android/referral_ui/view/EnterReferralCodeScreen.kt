/*
 * Composes the enter-referral-code page from the EnterReferralCodeViewModel in its dependencies.
 * Each composition first hands the NavHostController and the snackbar scope and state to the two
 * mappers. It then collects the view state and the code-field flow, starts notification and
 * destination handling, and runs onEnter once through LaunchedEffect(Unit). The page shows a
 * spinner while Loading and a fixed error for Error. For Success it shows the invitee reward, the
 * code field, and an Apply button that passes the current Success state back to the view model.
 */
package io.enabl3.android.referral_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.ErrorColumnItem
import io.enabl3.android.common_ui.widget.OutlineTextField
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.referral_presentation.model.EnterReferralCodeScreenState
import io.enabl3.android.referral_ui.di.EnterReferralCodeScreenDependencies
import kotlinx.coroutines.CoroutineScope

/**
 * The "enterReferralCode" route: type a friend's code and apply it; once it is accepted the
 * screen goes back and the congrats screen opens.
 */
@Composable
fun EnterReferralCodeScreen(
    dependencies: EnterReferralCodeScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // Both setters run on every recomposition and before HandleNotificationsAndDestinations, so a
    // mapped destination or message uses this screen's controller, scope and snackbar host.
    dependencies.destinationToUiMapper.setNavController(navController)
    dependencies.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by dependencies.viewState()
    // The typed code is held in the view model, which keeps it across recomposition and uses it
    // when onActionApplyCode runs.
    val code by dependencies.viewModel.enterCodeFieldValue.collectAsState()
    dependencies.HandleNotificationsAndDestinations()
    // Keyed on Unit, so onEnter runs when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) { dependencies.viewModel.onEnter() }

    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.referral_enter_code_title), color = AppTheme.colors.textColor, style = AppTheme.typography.headlineSmall)
        when (val screenState = state) {
            // Loading is matched without "is" because it is a single object; the other two states
            // are classes.
            EnterReferralCodeScreenState.Loading -> CircularProgressIndicator(color = AppTheme.colors.mainColor)
            is EnterReferralCodeScreenState.Error -> ErrorColumnItem(stringResource(R.string.referral_failed_to_load_reward))
            is EnterReferralCodeScreenState.Success -> {
                // With reward 25 and token DEMO, the UI test reads "Enter a friend's code and get
                // 25 DEMO".
                Text(
                    stringResource(R.string.referral_enter_code_reward_d_s, screenState.rewardAmount, Enabl3SDK.tokenName),
                    color = AppTheme.colors.textColor
                )
                // Each edit goes to onEnterCodeFieldValueChange, and the field then shows the
                // value read back from enterCodeFieldValue.
                OutlineTextField(
                    code,
                    stringResource(R.string.referral_code_label),
                    Modifier.fillMaxWidth(),
                    "",
                    dependencies.viewModel::onEnterCodeFieldValueChange
                )
                RoundCornersButton(stringResource(R.string.rewards_apply), Modifier) {
                    // In the view model test, passing this state leads to a refusal notification
                    // and a Congrats destination that both carry its reward of 25.
                    dependencies.viewModel.onActionApplyCode(screenState)
                }
            }
        }
    }
}
