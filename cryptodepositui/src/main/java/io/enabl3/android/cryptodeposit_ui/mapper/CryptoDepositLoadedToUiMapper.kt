/*
 * Copies the network name and wallet address from a loaded screen state into the UI model,
 * changing nothing else.
 */
package io.enabl3.android.cryptodeposit_ui.mapper

import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositScreenState
import io.enabl3.android.cryptodeposit_ui.model.CryptoDepositUiModel
import javax.inject.Inject

class CryptoDepositLoadedToUiMapper @Inject constructor() {
    fun toUi(loadedState: CryptoDepositScreenState.Loaded): CryptoDepositUiModel {
       return CryptoDepositUiModel(
           networkName = loadedState.networkName,
           walletAddress = loadedState.walletAddress
       )
    }
}
