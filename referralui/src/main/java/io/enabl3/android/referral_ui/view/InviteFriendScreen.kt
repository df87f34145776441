/*
 * Composes the invite-friend page from InviteFriendViewModel. Once the view state is Success, it
 * shows the referrer reward, the code in a copyable item, and a Share button. Each composition
 * binds the nav controller and the snackbar scope and state to the mappers and starts event
 * handling, and onEnter runs once through LaunchedEffect(Unit). Copying writes the code to the
 * system clipboard and shows a short toast. Sharing sends a plain-text ACTION_SEND through the
 * system chooser.
 */
package io.enabl3.android.referral_ui.view

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.CryptoColumnItem
import io.enabl3.android.common_ui.widget.ErrorColumnItem
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.referral_presentation.model.InviteFriendScreenState
import io.enabl3.android.referral_ui.di.InviteFriendScreenDependencies
import kotlinx.coroutines.CoroutineScope

/**
 * The "inviteFriend" route: the user's own referral code and what a friend's use of it brings;
 * the code can be copied or shared.
 */
@Composable
fun InviteFriendScreen(
    dependencies: InviteFriendScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // The destination mapper here is SimpleDestinationToUiMapper, not the referral mapper used by
    // the enter-code screen.
    dependencies.destinationToUiMapper.setNavController(navController)
    dependencies.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by dependencies.viewState()
    // Started after both mappers are bound, so events are mapped with this composition's
    // controller and snackbar host.
    dependencies.HandleNotificationsAndDestinations()
    // Runs once when the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) { dependencies.viewModel.onEnter() }

    // CompositionLocals can only be read during composition, so both are captured here for use in
    // the click lambdas below.
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.referral_invite_title), color = AppTheme.colors.textColor, style = AppTheme.typography.headlineSmall)
        when (val screenState = state) {
            InviteFriendScreenState.Loading -> CircularProgressIndicator(color = AppTheme.colors.mainColor)
            is InviteFriendScreenState.Error -> ErrorColumnItem(stringResource(R.string.referral_failed_to_load_code))
            is InviteFriendScreenState.Success -> {
                // rewardAmount is the referrer reward; with 50 and DEMO, the UI test reads "You
                // get 50 DEMO for each friend who joins with your code".
                Text(
                    stringResource(R.string.referral_invite_reward_d_s, screenState.rewardAmount, Enabl3SDK.tokenName),
                    color = AppTheme.colors.textColor
                )
                // The listener both writes the clipboard and shows the toast, so every tap gives
                // the same confirmation.
                CryptoColumnItem(
                    heading = stringResource(R.string.referral_your_code),
                    icon = R.drawable.present,
                    value = screenState.referralCode,
                    isCopyable = true,
                    clickListener = {
                        clipboardManager.setText(AnnotatedString(screenState.referralCode))
                        Toast.makeText(context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
                    }
                )
                // stringResource cannot be called inside onClick, so the share text is resolved
                // here; for a code X, the test expects "Join me and enter my referral code: X".
                val shareText = stringResource(R.string.referral_share_text_s, screenState.referralCode)
                RoundCornersButton(stringResource(R.string.referral_share), Modifier) {
                    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
                    // createChooser stores the send intent under EXTRA_INTENT, which is where the
                    // UI test reads the action and text back.
                    context.startActivity(Intent.createChooser(intent, null))
                }
            }
        }
    }
}
