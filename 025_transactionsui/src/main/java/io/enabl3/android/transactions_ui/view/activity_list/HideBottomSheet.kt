package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.material3.SheetState

/**
 * Hides the bottom sheet.
 */
internal suspend fun hideBottomSheet(bottomSheetState: SheetState) {
    // Suspends until the hide animation ends or the calling coroutine is cancelled.
    bottomSheetState.hide()
}
