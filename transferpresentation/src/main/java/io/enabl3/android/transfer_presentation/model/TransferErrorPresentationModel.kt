/*
 * A closed set of transfer screen errors: a fee failure with no text, and two kinds that carry
 * optional message text.
 */
package io.enabl3.android.transfer_presentation.model

sealed class TransferErrorPresentationModel {
    data object GetFeeError : TransferErrorPresentationModel()
    data class TransferError(val text: String?) : TransferErrorPresentationModel()
    data class Unknown(val text: String?) : TransferErrorPresentationModel()
}
