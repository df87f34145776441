/*
 * Shows the congratulations page after a referral has been applied. It has a title, a line that
 * depends on which side of the referral the user is on, the reward with the SDK's token name, and
 * a Back button. It holds no state and makes no calls other than navigating through
 * BackUiDestination when the button is tapped.
 */
package io.enabl3.android.referral_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.RoundCornersButton

/**
 * The "congratsScreen/{isInvitee}/{inviteReward}" route: who joined through whose code, and the
 * reward received.
 */
@Composable
fun CongratsScreen(
    isInvitee: Boolean,
    inviteReward: Int,
    navController: NavHostController,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.referral_congrats_title), color = AppTheme.colors.textColor, style = AppTheme.typography.headlineLarge)
        // true picks the text for the user who applied a code, which the UI test sees as "You
        // joined with a friend's referral code."; false picks the referrer's line.
        Text(
            stringResource(if (isInvitee) R.string.referral_congrats_invitee else R.string.referral_congrats_referrer),
            color = AppTheme.colors.textColor
        )
        // The format takes the amount, then the token name; with inviteReward 25 and token DEMO,
        // the UI test reads "You received 25 DEMO".
        Text(
            stringResource(R.string.referral_congrats_reward_d_s, inviteReward, Enabl3SDK.tokenName),
            color = AppTheme.colors.mainColor,
            style = AppTheme.typography.titleMedium
        )
        // Each tap builds a new BackUiDestination from the controller this screen received.
        RoundCornersButton(stringResource(R.string.back), Modifier) { BackUiDestination(navController).navigate() }
    }
}
