/*
 * Wraps a wallet-selection lambda in a named callable type and passes each chosen wallet straight
 * through to it, unchanged.
 */
package io.enabl3.android.main_ui.view.toolbar

import io.enabl3.android.main_ui.model.WalletTypeUiModel

internal class WalletSelectedForwarder(
    private val onWalletSelected: (WalletTypeUiModel) -> Unit,
) : (WalletTypeUiModel) -> Unit {
    override fun invoke(p1: WalletTypeUiModel) {
        onWalletSelected(p1)
    }
}
