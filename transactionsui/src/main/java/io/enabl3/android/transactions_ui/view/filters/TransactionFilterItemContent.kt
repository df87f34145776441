/*
 * Renders one row of the transaction filter list as a FilterColumnItem. It looks the item up by
 * index in a loaded filter state and maps its transaction type to both an icon and a localized
 * description. The click goes through an ItemClickHandler built with that item, so the callback
 * receives the row's own item.
 */
package io.enabl3.android.transactions_ui.view.filters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.enabl3.android.base.model.TransactionFilterItem
import io.enabl3.android.common_ui.utils.ResUtils
import io.enabl3.android.common_ui.utils.StringUtils
import io.enabl3.android.transactions_presentation.model.TransactionFilterState

class TransactionFilterItemContent(
    private val filterState: TransactionFilterState.Loaded,
    private val onFilterClick: (TransactionFilterItem) -> Unit
) {

    /**
     * Invoke to create the filter item at the given index of the list
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within filterItemList, or the lookup throws
        // IndexOutOfBoundsException.
        val filterItem = filterState.filterItemList[index]

        FilterColumnItem(
            icon = ResUtils.getIconResIdBasedOnTransactionType(filterItem.transactionType),
            description = stringResource(
                id = StringUtils.getTransactionDescription(filterItem.transactionType)
            ),
            isSelected = filterItem.isSelected,
            onClick = ItemClickHandler(onFilterClick, filterItem)
        )
    }
}
