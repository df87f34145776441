/*
 * Shrinks an input field's text size as its content gets longer, stepping from 45.sp for up to six
 * characters down to 20.sp beyond eighteen.
 */
package io.enabl3.android.common_ui.utils

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object SizeUtils {
    fun getInputFieldTextSize(length: Int): TextUnit {
        return when (length) {
            in 0..6 -> {
                45.sp
            }
            in 7..8 -> {
                40.sp
            }
            in 9..11 -> {
                36.sp
            }
            in 12..14 -> {
                30.sp
            }
            in 15..18 -> {
                24.sp
            }
            else -> {
                // Negative lengths also land here.
                20.sp
            }
        }
    }
}
