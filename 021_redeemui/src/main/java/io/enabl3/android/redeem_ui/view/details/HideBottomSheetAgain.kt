package io.enabl3.android.redeem_ui.view.details

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class HideBottomSheetAgain(
    private val bottomSheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the sheet's hide animation finishes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
