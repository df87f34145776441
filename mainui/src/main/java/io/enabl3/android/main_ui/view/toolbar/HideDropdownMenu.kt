/*
 * Closes the overflow dropdown by setting the shared flag to false; calling it twice changes
 * nothing.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.MutableState

internal class HideDropdownMenu(
    private val dropdownMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dropdownMenuExpanded.value = false
    }
}
