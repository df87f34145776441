/*
 * Notifications for the transactions screens. FailedToGetTransactions stores its creation time, so
 * failures created in different milliseconds compare unequal.
 */
package io.enabl3.android.transactions_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

sealed class TransactionsPresentationNotification : PresentationNotification {
    data class FailedToGetTransactions(val time: Long = System.currentTimeMillis()) :
        TransactionsPresentationNotification()
}
