/*
 * Draws the section headline with its filter control, passing the title, whether a filter is
 * applied, and the filters click callback.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.enabl3.android.common_ui.widget.SectionHeadlineItemFilter

internal class StickyHeaderContent(
    private val sectionHeadLineTitle: String,
    private val isFilterApplied: Boolean,
    private val onFiltersClick: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Keyed on onFiltersClick, so one lambda instance survives recompositions until the
        // callback changes.
        val onClick = remember(onFiltersClick) { { onFiltersClick() } }
        SectionHeadlineItemFilter(sectionHeadLineTitle, isFilterApplied, onClick)
    }
}
