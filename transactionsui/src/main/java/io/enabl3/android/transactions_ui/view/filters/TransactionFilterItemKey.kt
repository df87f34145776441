package io.enabl3.android.transactions_ui.view.filters

import io.enabl3.android.transactions_presentation.model.TransactionFilterState

/**
 * Keys each filter item by its transaction type, which appears once in the list.
 */
class TransactionFilterItemKey(
    private val filterState: TransactionFilterState.Loaded,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = filterState.filterItemList[index].transactionType.name
}
