/*
 * Decides whether a hex color string is dark by its weighted RGB brightness, and treats any string
 * it cannot parse as dark.
 */
package io.enabl3.android.common_ui.utils

object ColorUtils {
    fun isColorDark(hexColor: String): Boolean {
        try {
            val cleanedHexColor =
                if (hexColor.startsWith("#")) hexColor.substring(1) else hexColor
            val red = cleanedHexColor.substring(0, 2).toInt(16)
            val green = cleanedHexColor.substring(2, 4).toInt(16)
            val blue = cleanedHexColor.substring(4, 6).toInt(16)

            // Calculate the brightness of the color
            val brightness = 0.299 * red + 0.587 * green + 0.114 * blue
            return brightness < 128
        } catch (e: Exception) {
            // Strings that are too short or hold non-hex digits throw here, so they count as dark.
            return true
        }
    }
}
