/*
 * Messages the withdrawal view model sends beside its state: an amount that fails to parse, a
 * failed fee calculation, the server's refusal reason and the amount sent.
 */
package io.enabl3.android.cryptowithdrawal_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

/**
 * Each notification carries its creation time, so two of the same kind compare unequal.
 */
sealed class CryptoWithdrawalPresentationNotification : PresentationNotification {
    data class AmountError(val time: Long = System.currentTimeMillis()) : CryptoWithdrawalPresentationNotification()
    data class CalculateFeeError(val time: Long = System.currentTimeMillis()) : CryptoWithdrawalPresentationNotification()
    data class GetCommissionError(val time: Long = System.currentTimeMillis()) : CryptoWithdrawalPresentationNotification()
    /**
     * text is the refusal's own text from the withdraw result and may be null.
     */
    data class WithdrawError(val text: String?, val time: Long = System.currentTimeMillis()) : CryptoWithdrawalPresentationNotification()
    /**
     * amount arrives as a plain string, e.g. "100".
     */
    data class WithdrawSuccess(val amount: String, val time: Long = System.currentTimeMillis()) : CryptoWithdrawalPresentationNotification()
}
