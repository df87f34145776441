/*
 * Provides the SDK's Compose theme: SdkTheme puts the shared sdkColors object into a composition
 * local and builds a dark Material colour scheme from it, and AppTheme's getters read colours,
 * shapes, text styles and Material typography back inside composition. SdkTheme provides only
 * colours, so shapes and text styles come from their locals' defaults unless another provider sets
 * them.
 */
package io.enabl3.android.common_ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data class AppTextStyles(
    val text16RegularPrimary100: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
)

/**
 * The one colour instance the SDK's screens read; the widget theme loaded from the backend is
 * applied to it with updateColorsFrom.
 */
val sdkColors: AppColors = defaultAppColors

/**
 * A static local recomposes the whole provided subtree when its value changes rather than tracking
 * each read; its default is the same sdkColors object SdkTheme provides.
 */
private val LocalAppColors = staticCompositionLocalOf { sdkColors }
private val LocalAppShapes = staticCompositionLocalOf { AppShapes() }
private val LocalAppTextStyles = staticCompositionLocalOf { AppTextStyles() }

object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = LocalAppShapes.current
    val typography: Typography
        /**
         * Typography is not held in a local here; it is whatever the enclosing MaterialTheme sets,
         * and SdkTheme passes none, so Material's default applies.
         */
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
    val textStyles: AppTextStyles
        @Composable @ReadOnlyComposable get() = LocalAppTextStyles.current
}

@Composable
fun SdkTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppColors provides sdkColors) {
        // darkColorScheme keeps its dark defaults for every role not named; text on both
        // background and surface uses sdkColors.textColor.
        MaterialTheme(
            colorScheme = darkColorScheme(
                primary = sdkColors.mainColor,
                background = sdkColors.backgroundColor,
                surface = sdkColors.blockBackgroundColor,
                onBackground = sdkColors.textColor,
                onSurface = sdkColors.textColor
            ),
            content = content
        )
    }
}
