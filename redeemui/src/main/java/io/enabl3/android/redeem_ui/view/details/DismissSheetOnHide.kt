/*
 * Clears the open-sheet flag once the sheet state reports it is no longer visible; the Throwable
 * argument is ignored, so success and failure are handled alike.
 */
package io.enabl3.android.redeem_ui.view.details

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class DismissSheetOnHide(
    private val bottomSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        if (!bottomSheetState.isVisible) {
            openBottomSheet.value = false
        }
    }
}
