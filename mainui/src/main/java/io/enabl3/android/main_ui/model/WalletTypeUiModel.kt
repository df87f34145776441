/*
 * Sealed two-option wallet choice, Widget or Web3, so when-expressions can be exhaustive.
 */
package io.enabl3.android.main_ui.model

sealed class WalletTypeUiModel {
    data object Widget : WalletTypeUiModel()
    data object Web3 : WalletTypeUiModel()
}
