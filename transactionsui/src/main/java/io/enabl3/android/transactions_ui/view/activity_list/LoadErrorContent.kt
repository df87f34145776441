/*
 * Fills the list area with an error placeholder for a failed load, showing the thrown error's
 * message or a default one when it is null.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.EmptyContentContainer

internal class LoadErrorContent(
    private val state: LoadState,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val defaultMessage = stringResource(R.string.failed_to_load_transactions)
        // The cast only succeeds for LoadState.Error, and other states throw ClassCastException.
        val message = (state as LoadState.Error).error.message ?: defaultMessage
        EmptyContentContainer(message)
    }
}
