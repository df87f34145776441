/*
 * Adds one lazy list entry for each index of a loaded state's filterItemList. Each entry is drawn
 * by a TransactionFilterItemContent built with the same state and click callback.
 */
package io.enabl3.android.transactions_ui.view.filters

import androidx.compose.foundation.lazy.LazyListScope
import io.enabl3.android.base.model.TransactionFilterItem
import io.enabl3.android.transactions_presentation.model.TransactionFilterState

class TransactionFilterItemsContent(
    private val filterState: TransactionFilterState.Loaded,
    private val onFilterClick: (TransactionFilterItem) -> Unit
) {

    /**
     * Invoke on lazy list scope to create a lazy list for the filter items
     */
    operator fun invoke(lazyColumnScope: LazyListScope) {
        // Taking count from the list size keeps every index passed to itemContent in range. Each
        // entry's key comes from TransactionFilterItemKey, built from the same state.
        lazyColumnScope.items(
            count = filterState.filterItemList.size,
            key = TransactionFilterItemKey(filterState),
            itemContent = { index ->
                TransactionFilterItemContent(
                    filterState = filterState,
                    onFilterClick = onFilterClick
                )(this, index)
            }
        )
    }

}
