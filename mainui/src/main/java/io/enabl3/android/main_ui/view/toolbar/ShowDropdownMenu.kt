/*
 * Opens the overflow dropdown by setting the shared flag to true; calling it while the dropdown is
 * already open changes nothing.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.MutableState

internal class ShowDropdownMenu(
    private val dropdownMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dropdownMenuExpanded.value = true
    }
}
