/*
 * Builds user-facing text for errors of the reward-details screen and the payment-method screen,
 * taking fallbacks from localized string resources.
 */
package io.enabl3.android.redeem_ui.mapper.details

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.redeem_presentation.model.error.RedeemDetailsErrorPresentationModel
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_presentation.model.state.RedeemDetailsScreenState
import javax.inject.Inject

class RedeemDetailsErrorToUiMapper @Inject constructor(
    private val resources: Resources
) {

    fun detailsErrorToUi(presentationError: RedeemDetailsScreenState.Error): String {
        // Failures to load details or balance always use fixed resource text. A redeem failure
        // prefers the error's own text and uses a resource only when that text is null. Unknown
        // passes its text through unchanged. This when has no else branch, so a new error subtype
        // does not compile until it is handled here.
        return when (val error = presentationError.error) {
            is RedeemDetailsErrorPresentationModel.GetRedeemDetailsError -> string(R.string.failed_to_load_reward_details)
            is RedeemDetailsErrorPresentationModel.GetBalanceError -> string(R.string.failed_to_load_balance)
            is RedeemDetailsErrorPresentationModel.RedeemRedeemError -> error.text
                ?: string(R.string.failed_to_redeem_reward)

            is RedeemDetailsErrorPresentationModel.Unknown -> error.text
        }
    }

    fun paymentDetailsErrorToUi(presentationError: PaymentMethodScreenState.Error): String {
        return presentationError.error.message ?: string(
            stringResourceId = R.string.failed_to_load_payment_methods
        )
    }

    private fun string(
        @StringRes stringResourceId: Int,
    ): String {
        return resources.getString(stringResourceId)
    }
}
