/*
 * Kinds of hold screen load error: one for each failed list request, and Unknown carrying its own
 * text.
 */
package io.enabl3.android.hold_presentation.model

sealed class HoldErrorPresentationModel {
    data object ActiveHoldsError : HoldErrorPresentationModel()
    data object AvailableHoldsError : HoldErrorPresentationModel()
    data class Unknown(val text: String) : HoldErrorPresentationModel()
}
