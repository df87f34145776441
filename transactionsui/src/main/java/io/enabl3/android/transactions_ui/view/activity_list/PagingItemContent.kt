/*
 * Renders one row of the paged transaction list. It reads the item at an index, maps it to a UI
 * model, and draws either a clickable activity row or a separator title.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import io.enabl3.android.transactions_ui.mapper.TransactionsLoadedToUiMapper
import io.enabl3.android.transactions_ui.model.ActivityListUiItem

internal class PagingItemContent(
    private val lazyPagingItems: LazyPagingItems<TransactionDomainModel>,
    private val toUiMapper: TransactionsLoadedToUiMapper,
    private val onTransactionClick: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Indexing notifies Paging of the access so nearby pages can load, and a null item that is
        // not yet loaded draws nothing.
        lazyPagingItems[index]?.let { transaction ->
            when (val activityItem = toUiMapper.toActivityItemUiModel(transaction)) {
                is ActivityListUiItem.ActivityItemUiModel -> {
                    // Keyed on onTransactionClick, so the wrapper lambda keeps its identity across
                    // recompositions until the callback changes.
                    val onClick = remember(onTransactionClick) { { id: String -> onTransactionClick(id) } }
                    ActivityColumnItem(activityItem, onClick)
                }
                is ActivityListUiItem.ActivityListSeparator -> ActivityListSeparatorColumnItem(activityItem.title)
            }
        }
    }
}
