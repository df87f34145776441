/*
 * Wraps content in a Box padded by the soft keyboard's height, so the content moves up while the
 * keyboard is open.
 */
package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Keeps its content above the soft keyboard.
 */
@Composable
fun KeyboardAware(content: @Composable () -> Unit) {
    Box(modifier = Modifier.imePadding()) {
        content()
    }
}
