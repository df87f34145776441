/*
 * A singleton callback that takes a WalletTypeUiModel, ignores it, and does nothing.
 */
package io.enabl3.android.main_ui.view.toolbar

import io.enabl3.android.main_ui.model.WalletTypeUiModel

internal object Preview3Callback6 : (WalletTypeUiModel) -> Unit {
    override fun invoke(p1: WalletTypeUiModel) {
    }
}
