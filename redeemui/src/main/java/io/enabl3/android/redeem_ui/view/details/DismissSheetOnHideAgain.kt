/*
 * Sets the shared open-sheet flag to false only when the sheet state is not visible, ignoring the
 * optional Throwable it receives.
 */
package io.enabl3.android.redeem_ui.view.details

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class DismissSheetOnHideAgain(
    private val bottomSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // If the sheet is still showing, the flag keeps its current value.
        if (!bottomSheetState.isVisible) {
            openBottomSheet.value = false
        }
    }
}
