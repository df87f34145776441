package io.enabl3.android.cryptowithdrawal_presentation.model

import java.math.BigDecimal

sealed class CryptoWithdrawalScreenState {
    data object Loading : CryptoWithdrawalScreenState()

    /**
     * commission is the withdrawal commission in percent; transactionFee is its share of amount.
     */
    data class Loaded(
        val walletAddress: String,
        val networkName: String,
        val amount: BigDecimal,
        val tokenName: String,
        val transactionFee: BigDecimal,
        val commission: BigDecimal,
    ) : CryptoWithdrawalScreenState()

    data class Error(val error: CryptoWithdrawalErrorPresentationModel) : CryptoWithdrawalScreenState()
}
