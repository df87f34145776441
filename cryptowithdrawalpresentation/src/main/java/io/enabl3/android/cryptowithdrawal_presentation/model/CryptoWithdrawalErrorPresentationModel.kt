/*
 * Failure kinds of the withdrawal screen. Only Unknown carries text: the exception message, or
 * "Unknown error" when it has none.
 */
package io.enabl3.android.cryptowithdrawal_presentation.model

sealed class CryptoWithdrawalErrorPresentationModel {
    data object GetFeeError : CryptoWithdrawalErrorPresentationModel()
    data object NetworkInfoError : CryptoWithdrawalErrorPresentationModel()
    data object WithdrawError : CryptoWithdrawalErrorPresentationModel()
    data class Unknown(val message: String) : CryptoWithdrawalErrorPresentationModel()
}
