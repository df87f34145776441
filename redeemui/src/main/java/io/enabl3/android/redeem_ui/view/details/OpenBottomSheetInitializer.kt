/*
 * Produces a new observable Boolean state starting at false on each call.
 */
package io.enabl3.android.redeem_ui.view.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenBottomSheetInitializer : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(false)
}
