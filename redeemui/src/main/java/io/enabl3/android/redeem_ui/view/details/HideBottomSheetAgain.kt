/*
 * Hides the wrapped sheet state by suspending in its hide call; the passed scope plays no part.
 */
package io.enabl3.android.redeem_ui.view.details

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class HideBottomSheetAgain(
    private val bottomSheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
