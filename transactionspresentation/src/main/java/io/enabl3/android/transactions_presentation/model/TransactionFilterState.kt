/*
 * Holds the filter toggles, each pairing a transaction type with whether it is selected.
 */
package io.enabl3.android.transactions_presentation.model

import io.enabl3.android.base.model.TransactionFilterItem

sealed class TransactionFilterState {
    data class Loaded(val filterItemList: List<TransactionFilterItem>) : TransactionFilterState()
}
