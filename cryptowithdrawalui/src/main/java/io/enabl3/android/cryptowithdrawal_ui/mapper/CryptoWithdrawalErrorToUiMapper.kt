/*
 * Turns an error screen state into the text to show: each known error kind maps to a fixed string
 * resource, while Unknown passes its own message through unchanged.
 */
package io.enabl3.android.cryptowithdrawal_ui.mapper

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalErrorPresentationModel
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalScreenState
import javax.inject.Inject

class CryptoWithdrawalErrorToUiMapper @Inject constructor(
    private val resources: Resources
) {
    /**
     * The when has no else branch, so it compiles only while these four branches cover every
     * subtype of the error model, and a new subtype needs its own branch here.
     */
    fun toUi(presentationError: CryptoWithdrawalScreenState.Error): String {
       return when(val error = presentationError.error) {
            is CryptoWithdrawalErrorPresentationModel.GetFeeError -> string(R.string.failed_to_get_fee)
            is CryptoWithdrawalErrorPresentationModel.NetworkInfoError -> string(R.string.failed_to_get_network_info)
            is CryptoWithdrawalErrorPresentationModel.WithdrawError -> string(R.string.failed_to_send_crypto_from)
            is CryptoWithdrawalErrorPresentationModel.Unknown -> error.message
        }
    }

    /**
     * Text is looked up in the injected Resources, so it follows that object's configuration, such
     * as its locale.
     */
    private fun string(@StringRes stringResourceId: Int) = resources.getString(stringResourceId)
}
