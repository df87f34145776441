/*
 * Holds the SDK's two button styles, both filled with the theme's main colour, drawn in its
 * background colour and shaped by extraLarge100. The shorter RoundCornersButton overload only
 * forwards to the full one with enabled set to true.
 */
package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme

@Composable
fun RoundCornersButton(text: String, modifier: Modifier, onClick: () -> Unit) = RoundCornersButton(text, modifier, true, onClick)

/**
 * fillMaxWidth is appended after the caller's modifier, so unless that modifier fixes a width the
 * button spans the width it is given.
 */
@Composable
fun RoundCornersButton(text: String, modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = AppTheme.shapes.extraLarge100,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.mainColor,
            contentColor = AppTheme.colors.backgroundColor
        )
    ) {
        Text(text = text)
    }
}

@Composable
fun RoundIconButton(modifier: Modifier, iconRes: Int, onClick: () -> Unit) {
    // Size comes before background, so the rounded main-colour background covers the whole 48 dp
    // square behind the icon.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(48.dp).background(AppTheme.colors.mainColor, AppTheme.shapes.extraLarge100)
    ) {
        // The icon has no content description and is tinted with the background colour against the
        // main-colour fill.
        Icon(painterResource(iconRes), contentDescription = null, tint = AppTheme.colors.backgroundColor)
    }
}
