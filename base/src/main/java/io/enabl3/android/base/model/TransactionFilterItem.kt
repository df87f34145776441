/*
 * Pairs a transaction type with whether the filter currently includes it.
 */
package io.enabl3.android.base.model

data class TransactionFilterItem(
    val transactionType: TransactionType,
    val isSelected: Boolean
)
