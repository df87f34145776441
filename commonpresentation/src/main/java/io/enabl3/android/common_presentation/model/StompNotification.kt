/*
 * Immutable notification with title, text, amount and currency; its transaction type may be null.
 */
package io.enabl3.android.common_presentation.model

import io.enabl3.android.base.model.TransactionType

data class StompNotification(
    val type: TransactionType?,
    val title: String,
    val currency: String,
    val amount: Double,
    val text: String,
    val id: String,
)
