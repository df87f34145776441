/*
 * Singleton factory that returns a new Compose state set to false on each call.
 */
package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenBottomSheetInitializer : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
