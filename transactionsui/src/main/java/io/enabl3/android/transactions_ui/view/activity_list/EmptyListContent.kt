/*
 * Draws the empty-list placeholder as a lazy-list item, at least 200 dp tall, with a message
 * chosen by filter state.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.EmptyContentContainer

internal class EmptyListContent(
    private val isFilterApplied: Boolean,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // With a filter applied, the message says the filter matched nothing rather than that no
        // transactions exist.
        val message = if (isFilterApplied) {
            stringResource(R.string.no_transactions_found_for_the_selected_filter)
        } else {
            stringResource(R.string.no_transactions_yet)
        }
        EmptyContentContainer(message, Modifier.heightIn(min = 200.dp))
    }
}
