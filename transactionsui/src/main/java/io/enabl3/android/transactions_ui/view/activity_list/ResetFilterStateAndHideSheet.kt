/*
 * Puts the screen's filters back to their initial values through the view model, using the last
 * loaded screen state, then hides the bottom sheet. The hide runs whether or not a reset happened.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import io.enabl3.android.transactions_presentation.model.TransactionFilterState
import io.enabl3.android.transactions_presentation.model.TransactionsScreenState
import io.enabl3.android.transactions_ui.di.TransactionsScreenDependencies

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun resetFilterStateAndHideSheet(
    lastLoadedState: MutableState<TransactionsScreenState.Loaded?>,
    bottomSheetState: SheetState,
    initialFilterState: TransactionFilterState,
    dependencies: TransactionsScreenDependencies,
) {
    // Reset filter state to initial values
    val screenState = lastLoadedState.value
    // With a null lastLoadedState or a non-Loaded initial filter, the reset is skipped and only
    // the hide runs.
    if (screenState != null && initialFilterState is TransactionFilterState.Loaded) {
        dependencies.viewModel.resetFilterState(screenState, initialFilterState)
    }
    // Hide bottom sheet
    bottomSheetState.hide()
}
