/*
 * Models the three states the crypto deposit screen renders: waiting for data, showing a network
 * and wallet address, or showing an error.
 */
package io.enabl3.android.cryptodeposit_presentation.model

import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel

sealed class CryptoDepositScreenState {

    data object Loading : CryptoDepositScreenState()

    data class Loaded(val networkName: String, val walletAddress: String) : CryptoDepositScreenState()

    data class Error(val error: SimpleErrorPresentationModel) : CryptoDepositScreenState()

}
