package io.enabl3.android.common_ui.theme

import androidx.compose.ui.graphics.Color

/** Text on the hold program cards. */
val textColor = TextColor

/** The three hold program cards, in program order. */
val holdProgramColor1 = Color(0xFF3949AB)
val holdProgramColor2 = Color(0xFF00897B)
val holdProgramColor3 = Color(0xFF8E24AA)
