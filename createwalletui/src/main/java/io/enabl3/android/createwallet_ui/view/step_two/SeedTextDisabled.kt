/*
 * Shows seed text as a dimmed, read-only block styled from AppTheme: a themed shape filled with
 * the block background colour at 38% opacity, outlined by the same colour at full strength, with
 * the text at half opacity. A preview renders a sample string inside SdkTheme.
 */
package io.enabl3.android.createwallet_ui.view.step_two

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme

@Composable
fun SeedTextDisabled(
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its size and placement wrap the whole block. Padding
    // comes after background and border, so the 12dp inset sits inside the outline.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = AppTheme.colors.blockBackgroundColor.copy(alpha = 0.38f),
                shape = AppTheme.shapes.small
            )
            .border(
                width = 1.dp,
                color = AppTheme.colors.blockBackgroundColor,
                shape = AppTheme.shapes.small
            )
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            ),
        color = AppTheme.colors.textColor.copy(alpha = 0.5f),
        textAlign = TextAlign.Start,
        style = AppTheme.typography.labelLarge
    )
}

@Composable
@Preview
private fun SeedTextPreview() {
    SdkTheme {
        SeedTextDisabled("View seed text disabled")
    }
}
