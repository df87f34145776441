/*
 * Draws the powered-by footer as a list item, with padding that depends on whether any
 * transactions are loaded.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.enabl3.android.common_ui.widget.PoweredByEnable
import io.enabl3.android.transactions_domain.model.TransactionDomainModel

internal class PoweredByFooter(
    private val lazyPagingItems: LazyPagingItems<TransactionDomainModel>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // With zero items the footer gets navigation-bar inset padding, and once items exist it
        // gets none.
        val modifier = if (lazyPagingItems.itemCount == 0) {
            Modifier.navigationBarsPadding()
        } else {
            Modifier
        }
        PoweredByEnable(modifier)
    }
}
