/*
 * Opens the wallet picker menu by setting the shared flag to true; calling it while the menu is
 * already open changes nothing.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.MutableState

internal class ShowSelectWalletMenu(
    private val selectWalletMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectWalletMenuExpanded.value = true
    }
}
