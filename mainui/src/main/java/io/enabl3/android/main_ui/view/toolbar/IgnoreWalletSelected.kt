/*
 * A wallet-selection callback that ignores the chosen wallet and does nothing.
 */
package io.enabl3.android.main_ui.view.toolbar

import io.enabl3.android.main_ui.model.WalletTypeUiModel

private object IgnoreWalletSelected : (WalletTypeUiModel) -> Unit {
    override fun invoke(p1: WalletTypeUiModel) = Unit
}
