/*
 * Shows a failed paging load as one list row, with the error's own message or a generic
 * failed-to-load string when that message is null.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.ErrorColumnItem

internal class ErrorItemContent(
    private val state: LoadState,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The cast needs a LoadState.Error, and any other state throws ClassCastException.
        val message = (state as LoadState.Error).error.message ?: stringResource(R.string.failed_to_load_transactions)
        ErrorColumnItem(message)
    }
}
