/*
 * On click, closes the wallet picker, logs the wallet address, then opens the PolygonScan page for
 * that address in a custom tab.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.MutableState
import io.enabl3.android.main_ui.model.MainToolbarState
import timber.log.Timber

internal class PolygonScanClick(
    private val selectWalletMenuExpanded: MutableState<Boolean>,
    private val toolbarState: MainToolbarState,
    private val onOpenCustomTab: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The menu is closed first so it is no longer expanded once the tab opens.
        selectWalletMenuExpanded.value = false
        Timber.d("onPolygonClick: ${toolbarState.walletAddress}")
        onOpenCustomTab("https://polygonscan.com/address/${toolbarState.walletAddress}")
    }
}
