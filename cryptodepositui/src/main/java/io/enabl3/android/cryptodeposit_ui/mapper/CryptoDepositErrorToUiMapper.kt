/*
 * Turns an error screen state into the text to show, taken from the wrapped error's message.
 */
package io.enabl3.android.cryptodeposit_ui.mapper

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositScreenState
import javax.inject.Inject

class CryptoDepositErrorToUiMapper @Inject constructor(
    private val resources: Resources
) {
    fun toUi(presentationError: CryptoDepositScreenState.Error): String {
        // A null message falls back to the shared failed_to_get_wallet_address string. An empty
        // message is returned unchanged.
        return presentationError.error.message ?: string(R.string.failed_to_get_wallet_address)
    }

    private fun string(@StringRes stringResourceId: Int): String {
        return resources.getString(stringResourceId)
    }

}
