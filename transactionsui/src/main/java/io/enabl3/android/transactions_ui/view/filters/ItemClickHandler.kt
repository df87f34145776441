package io.enabl3.android.transactions_ui.view.filters

import io.enabl3.android.base.model.TransactionFilterItem

/**
 * Passes the item it was made for to onFilterClick on each invocation.
 */
class ItemClickHandler(
    private val onFilterClick: (TransactionFilterItem) -> Unit,
    private val filterItem: TransactionFilterItem,
) : () -> Unit {
    override fun invoke() = onFilterClick(filterItem)
}
