/*
 * Callback taking an optional Throwable that sets the open-sheet flag to false when the sheet
 * state reports that it is not visible.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class BottomSheetCompletionHandler(
    val bottomSheetState: SheetState,
    val openBottomSheet: MutableState<Boolean>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The throwable is ignored, so any outcome clears the flag if the sheet is hidden.
        if (!bottomSheetState.isVisible) {
            openBottomSheet.value = false
        }
    }
}
