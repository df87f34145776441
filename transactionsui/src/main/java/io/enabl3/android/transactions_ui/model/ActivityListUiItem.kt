/*
 * Defines the rows of an activity list: either a separator row carrying a title, or an activity
 * row with ready-to-show strings, a creation date and an icon resource.
 */
package io.enabl3.android.transactions_ui.model

import androidx.compose.runtime.Immutable

import java.util.Date

@Immutable
internal sealed interface ActivityListUiItem {
    @Immutable
    data class ActivityListSeparator(val title: String) : ActivityListUiItem

    @Immutable
    data class ActivityItemUiModel(
        val id: String,
        val title: String,
        val description: String,
        val amountChange: String,
        val createdDate: Date,
        val iconResId: Int,
    ) : ActivityListUiItem
}
