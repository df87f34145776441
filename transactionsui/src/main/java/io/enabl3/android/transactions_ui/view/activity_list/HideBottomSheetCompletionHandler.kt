/*
 * Handler with the same logic as BottomSheetCompletionHandler: it clears the open-sheet flag once
 * the sheet state is not visible.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class HideBottomSheetCompletionHandler(
    val bottomSheetState: SheetState,
    val openBottomSheet: MutableState<Boolean>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A still-visible sheet leaves the flag true; the throwable is never read.
        if (!bottomSheetState.isVisible) {
            openBottomSheet.value = false
        }
    }
}
