/*
 * Draws a tappable row on the block background: a present icon beside a title and a line stating
 * the referrer reward with the SDK's token name. It keeps no state and fetches nothing; the amount
 * and the click action come from the caller. The caller's modifier is applied first, so its size
 * and placement rules enclose the background and the click area.
 */
package io.enabl3.android.referral_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme

/**
 * The invite banner of the main screen: what the user gets for each friend who joins. A tap calls
 * onClick, which opens Invite a friend.
 */
@Composable
fun ReferralBanner(
    referrerReferralRewardAmount: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the whole padded row, including the 16dp inset, responds
    // to taps.
    Row(
        modifier = modifier
            .background(AppTheme.colors.blockBackgroundColor, AppTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting them, and the null
        // contentDescription makes the icon decorative to accessibility services.
        Icon(painterResource(R.drawable.present), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(40.dp))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(stringResource(R.string.referral_banner_title), color = AppTheme.colors.textColor, style = AppTheme.typography.titleSmall)
            // The format takes the amount, then the token name, in the same order as the other
            // referral strings.
            Text(
                stringResource(R.string.referral_banner_reward_d_s, referrerReferralRewardAmount, Enabl3SDK.tokenName),
                color = AppTheme.colors.textColor,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
