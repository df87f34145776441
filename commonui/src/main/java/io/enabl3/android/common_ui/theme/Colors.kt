/*
 * Defines the fixed colours of the default palette as ARGB values whose top byte is FF, so each
 * one is fully opaque.
 */
package io.enabl3.android.common_ui.theme

import androidx.compose.ui.graphics.Color

val MainColor = Color(0xFFFFCA42)
val TextColor = Color(0xFFFFFFFF)
val TextButtonColor = Color(0xFFFFFFFF)
val BackgroundColor = Color(0xFF131313)
val BlockBackgroundColor = Color(0xFF202020)
val BlockInnerBackgroundColor = Color(0xFF353535)
val WarningColor = Color(0xFFE53935)
val PositiveColor = Color(0xFF43A047)
