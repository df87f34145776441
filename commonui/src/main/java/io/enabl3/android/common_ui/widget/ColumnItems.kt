/*
 * Builds two list rows for the SDK's screens: a card showing a heading and value beside an icon,
 * with an optional copy action, and a radio row for choosing a wallet. Both read colours and
 * shapes from AppTheme and pass every click to a caller callback, holding no state of their own.
 */
package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme

/**
 * A labelled value with its icon; a copyable one shows a copy action that calls clickListener.
 */
@Composable
fun CryptoColumnItem(
    heading: String,
    icon: Int,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = Color.Unspecified,
    isCopyable: Boolean = false,
    clickListener: () -> Unit = {}
) {
    // Modifier order matters: the rounded background is drawn before padding, so the 16 dp padding
    // lies inside the card rather than around it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.blockBackgroundColor, AppTheme.shapes.medium)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified as tint keeps the drawable's own colours instead of recolouring it.
        Icon(painterResource(icon), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the width left after the icon, spacer and optional copy
        // icon, so a long value cannot push the copy icon off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = heading, color = AppTheme.colors.textColor, style = AppTheme.typography.bodySmall)
            // valueColor defaults to Color.Unspecified, which here stands for the theme's text
            // colour; any other colour, such as a warning or positive one, is used as given.
            Text(
                text = value,
                color = if (valueColor == Color.Unspecified) AppTheme.colors.textColor else valueColor,
                style = AppTheme.typography.bodyLarge
            )
        }
        // Only copyable items get the icon, and only the icon is clickable, so clickListener never
        // fires when isCopyable is false.
        if (isCopyable) {
            Icon(
                painterResource(R.drawable.copy),
                contentDescription = stringResource(R.string.common_buttons_copy),
                tint = Color.Unspecified,
                modifier = Modifier.size(24.dp).clickable(onClick = clickListener)
            )
        }
    }
}

/**
 * onItemClicked is wired to both the row and the radio button, so a tap anywhere selects; selected
 * only draws the radio, and the caller keeps which item is chosen.
 */
@Composable
fun SelectWalletColumnItem(modifier: Modifier, iconId: Int, itemName: String, selected: Boolean, onItemClicked: () -> Unit) {
    // clickable comes before padding, so the 8 dp padding is part of the tap area.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onItemClicked).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(iconId), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) lets the name fill the middle and pushes the radio button to the row's end.
        Text(text = itemName, color = AppTheme.colors.textColor, modifier = Modifier.weight(1f))
        RadioButton(selected = selected, onClick = onItemClicked)
    }
}
