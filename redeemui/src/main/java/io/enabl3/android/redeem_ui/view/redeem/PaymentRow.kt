/*
 * Draws payment-method rows as Compose cards: a tinted rounded block with a border, a 20dp icon
 * and text, all coloured from AppTheme. PaymentRow shows a single label and never reacts to taps.
 * PaymentRowExtended stacks a label over a faded balance line and, only when its clickable flag is
 * true, takes taps and shows a trailing arrow. Both build one Modifier chain first and pass it to
 * a Row, so the order of modifiers decides what is painted, clipped and tappable. The previews
 * render each variant inside SdkTheme.
 */
package io.enabl3.android.redeem_ui.view.redeem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.redeem_ui.R

/**
 * Fixed, non-interactive row whose icon size, tint and 8dp gap match PaymentRowExtended.
 */
@Composable
fun PaymentRow(@DrawableRes iconResId: Int, text: String) {
    // The fill is the border colour at 38% alpha, so the outline reads as a stronger edge of the
    // same hue. Padding comes last, so it insets the content inside both background and border.
    // The 22dp vertical padding is larger than the extended row's 14dp, which holds two text
    // lines.
    val modifier = Modifier
        .fillMaxWidth()
        .background(
            AppTheme.colors.blockInnerBackgroundColor.copy(alpha = 0.38f),
            AppTheme.shapes.medium
        )
        .border(
            1.dp, AppTheme.colors.blockInnerBackgroundColor,
            AppTheme.shapes.medium
        )
        .padding(
            horizontal = 16.dp,
            vertical = 22.dp
        )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility relies on the Text beside the icon.
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.textColor
        )
        Spacer(modifier = Modifier.size(8.dp))
        // weight(1f) gives the label all the width left after the 20dp icon and the 8dp spacer.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textColor,
            style = AppTheme.typography.bodyLarge
        )
    }
}

/**
 * onClick defaults to an empty lambda and only runs when clickable is true, because that flag
 * drives both the modifier's enabled state and the arrow.
 */
@Composable
fun PaymentRowExtended(
    @DrawableRes iconResId: Int,
    text: String,
    balance: String,
    clickable: Boolean,
    onClick: (() -> Unit) = {},
) {
    // clip follows background and border but precedes clickable, so the press ripple is cut to the
    // rounded shape. clickable sits before padding, so the whole padded card is the touch target.
    val modifier = Modifier
        .fillMaxWidth()
        .background(
            AppTheme.colors.blockInnerBackgroundColor.copy(alpha = 0.38f),
            AppTheme.shapes.medium
        )
        .border(
            width = 1.dp,
            color = AppTheme.colors.blockInnerBackgroundColor,
            shape = AppTheme.shapes.medium
        )
        .clip(AppTheme.shapes.medium)
        .clickable(
            enabled = clickable,
            onClick = onClick
        )
        .padding(
            horizontal = 16.dp,
            vertical = 14.dp
        )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.textColor
        )
        Spacer(modifier = Modifier.size(8.dp))
        // weight(1f) on the Column pushes the optional arrow to the row's end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                color = AppTheme.colors.textColor,
                style = AppTheme.typography.bodyLarge
            )
            // The balance is faded to 60% alpha and set 4dp below the label. It is composed even
            // when balance is an empty string.
            Text(
                text = balance,
                color = AppTheme.colors.textColor.copy(alpha = 0.6f),
                modifier = Modifier.padding(
                    top = 4.dp,
                ),
                style = AppTheme.typography.bodySmall,
            )
        }
        // Only clickable rows get the arrow, so a disabled row shows no tap cue.
        if (clickable) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.textColor
            )
        }
    }
}

@Preview
@Composable
private fun PaymentRowPreview() {
    SdkTheme {
        PaymentRow(
            R.drawable.ic_bank,
            text = "Bank Card"
        )
    }
}

@Preview
@Composable
private fun PaymentRowExtendedPreview() {
    // Clickable case: the arrow is shown and onClick is a no-op.
    SdkTheme {
        PaymentRowExtended(
            R.drawable.ic_crypto,
            text = "Cryptocurrency",
            balance = "Balance: 0.00",
            clickable = true,
            {}
        )
    }
}

@Preview
@Composable
private fun PaymentRowExtendedNotClickablePreview() {
    // Non-clickable case with an empty balance: no arrow is drawn and taps are ignored.
    SdkTheme {
        PaymentRowExtended(
            R.drawable.ic_bank,
            text = "Bank Card",
            balance = "",
            clickable = false,
            {}
        )
    }
}
