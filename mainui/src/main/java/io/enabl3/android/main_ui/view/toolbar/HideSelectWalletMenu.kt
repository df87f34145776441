/*
 * Closes the wallet picker menu by setting the shared flag to false; repeated calls do no harm.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.MutableState

internal class HideSelectWalletMenu(
    private val selectWalletMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectWalletMenuExpanded.value = false
    }
}
