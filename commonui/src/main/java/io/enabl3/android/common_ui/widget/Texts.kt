/*
 * Collects the SDK's small text blocks: a centred empty-content message, a centred error line in
 * the warning colour, a powered-by footer, and two section headings whose right-hand action text,
 * in the main colour, is the only clickable part. All take colours from AppTheme and pass clicks
 * to caller callbacks.
 */
package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme

/**
 * Shown where a list has nothing to show; the message is centred both in its box and as text, so
 * each wrapped line stays centred.
 */
@Composable
fun EmptyContentContainer(message: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text = message, color = AppTheme.colors.textColor, textAlign = TextAlign.Center)
    }
}

/**
 * The modifier is fixed to full width with 16 dp padding, so callers cannot size or place it.
 */
@Composable
fun ErrorColumnItem(message: String) {
    Text(
        text = message,
        color = AppTheme.colors.warningColor,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}

@Composable
fun PoweredByEnable(modifier: Modifier) {
    // The text and logo sit side by side with no spacer, centred as a group.
    Row(modifier = modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
        Text(text = stringResource(R.string.powered_by), color = AppTheme.colors.textColor, style = AppTheme.typography.bodySmall)
        Icon(painterResource(R.drawable.enable_black), contentDescription = null, tint = Color.Unspecified)
    }
}

/**
 * quantity is shown as the clickable action text; onAllRewards fires only when that text is
 * tapped, not the title.
 */
@Composable
fun SectionHeadlineRow(title: String, quantity: String, onAllRewards: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take the remaining width, keeping the action text at the row's
        // end.
        Text(text = title, color = AppTheme.colors.textColor, style = AppTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        Text(text = quantity, color = AppTheme.colors.mainColor, modifier = Modifier.clickable(onClick = onAllRewards))
    }
}

@Composable
fun SectionHeadlineItemFilter(title: String, isFilterApplied: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = AppTheme.colors.textColor, style = AppTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        // The label picks one of two string resources from isFilterApplied alone; the filters
        // themselves live with the caller.
        Text(
            text = stringResource(if (isFilterApplied) R.string.filters_applied else R.string.filters),
            color = AppTheme.colors.mainColor,
            modifier = Modifier.clickable(onClick = onClick)
        )
    }
}
