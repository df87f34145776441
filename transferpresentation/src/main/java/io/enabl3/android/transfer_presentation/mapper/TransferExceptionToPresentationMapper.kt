/*
 * Sorts a domain exception into one of three transfer-screen errors. Recognised transfer and
 * commission failures come first, and anything else falls through to an unknown error.
 */
package io.enabl3.android.transfer_presentation.mapper

import android.content.res.Resources
import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.common_domain.exception.GetCommissionsException
import io.enabl3.android.transfer_domain.exception.TransferException
import io.enabl3.android.transfer_presentation.model.TransferErrorPresentationModel
import javax.inject.Inject

class TransferExceptionToPresentationMapper @Inject constructor(
    private val resources: Resources,
) {
    /**
     * Branches are tried in order, so an exception matching both types would become TransferError.
     * GetFeeError carries no text, while TransferError keeps the exception's own text and Unknown
     * keeps its message, and either may be null.
     */
    fun toPresentation(exception: DomainException): TransferErrorPresentationModel =
        when (exception) {
            is TransferException ->
                TransferErrorPresentationModel.TransferError(
                    text = exception.text,
                )

            is GetCommissionsException ->
                TransferErrorPresentationModel.GetFeeError

            else ->
                TransferErrorPresentationModel.Unknown(
                    text = exception.message,
                )
        }
}
