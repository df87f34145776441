/*
 * Declares the closed set of one-off notifications the crypto deposit presentation can raise.
 */
package io.enabl3.android.cryptodeposit_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

sealed class CryptoDepositPresentationNotification : PresentationNotification {

    /**
     * Because time defaults to the creation moment, two failures raised at different milliseconds
     * are unequal as data classes.
     */
    data class FailedToGetWallet(val time: Long = System.currentTimeMillis()) : CryptoDepositPresentationNotification()

}
