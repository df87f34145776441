/*
 * Suspending helper that hides a Material 3 bottom sheet through its state.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Hides the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideBottomSheet(bottomSheetState: SheetState) {
    // Suspends until hiding ends or the call is cancelled.
    bottomSheetState.hide()
}
