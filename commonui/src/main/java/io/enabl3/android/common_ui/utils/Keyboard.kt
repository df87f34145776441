/*
 * Two-state enum: keyboard opened or closed.
 */
package io.enabl3.android.common_ui.utils

enum class Keyboard {
    Opened, Closed
}
