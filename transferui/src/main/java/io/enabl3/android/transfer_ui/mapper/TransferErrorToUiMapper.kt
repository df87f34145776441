/*
 * Turns the error inside a transfer screen error state into the text to show, taking fallback
 * messages from Android string resources.
 */
package io.enabl3.android.transfer_ui.mapper

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.transfer_presentation.model.TransferErrorPresentationModel
import io.enabl3.android.transfer_presentation.model.TransferScreenState
import javax.inject.Inject

class TransferErrorToUiMapper
@Inject constructor(
    private val resources: Resources
) {

    fun toUi(presentationError: TransferScreenState.Error): String {
        val error = presentationError.error

        // The when has no else branch, so it must cover every error model. A fee error always uses
        // the fixed message. Transfer and unknown errors use their own text, and fall back to a
        // resource string only when that text is null.
        return when (error) {
            is TransferErrorPresentationModel.GetFeeError -> {
                string(R.string.failed_to_get_fee)
            }
            is TransferErrorPresentationModel.TransferError -> {
                error.text ?: string(R.string.failed_to_transfer_funds)
            }
            is TransferErrorPresentationModel.Unknown -> {
                error.text ?: string(R.string.unknown_error)
            }
        }
    }

    private fun string(@StringRes stringResourceId: Int): String {
        return resources.getString(stringResourceId)
    }
}
