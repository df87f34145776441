/*
 * Draws one seed-phrase label as left-aligned text inside a rounded outline. The outline and the
 * text both use the theme's text color. A preview shows the label inside SdkTheme.
 */
package io.enabl3.android.createwallet_ui.view.step_one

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
fun SeedText(
    text: String,
    modifier: Modifier = Modifier
) {
    val textColor = AppTheme.colors.textColor
    val textStyle = AppTheme.typography.labelLarge
    // The border comes before the padding, so the 12dp inset sits inside the outline. Swapping the
    // two would put the padding outside the border and draw the line tight against the text.
    Text(
        modifier = modifier
            .border(
                width = 1.dp,
                color = AppTheme.colors.textColor,
                shape = AppTheme.shapes.small
            )
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            ),
        text = text,
        textAlign = TextAlign.Start,
        color = textColor,
        style = textStyle
    )
}

@Preview
@Composable
private fun SeedTextPreview() {
    SdkTheme {
        SeedText(
            text = "Your text"
        )
    }
}
