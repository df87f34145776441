/*
 * Screen notifications for transfer outcomes and fee or amount problems. Each is stamped with its
 * creation time by default, so two data-class instances with equal other fields still compare
 * unequal unless they are made in the same millisecond.
 */
package io.enabl3.android.transfer_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

sealed class TransferPresentationNotification : PresentationNotification {

    /**
     * The amount is held as text, not as a number.
     */
    data class TransferSuccess(val time: Long = System.currentTimeMillis(), val amount: String) : TransferPresentationNotification()
    data class TransferFailed(val time: Long = System.currentTimeMillis(), val reason: String?) : TransferPresentationNotification()
    data class GetFeeFailed(val time: Long = System.currentTimeMillis()) : TransferPresentationNotification()
    data class CalculateFeeFailed(val time: Long = System.currentTimeMillis()) : TransferPresentationNotification()
    data class AmountError(val time: Long = System.currentTimeMillis()) : TransferPresentationNotification()
}
