/*
 * Outcome of applying a promo code: singleton Success, or Error holding the refusal as
 * ReferralException.
 */
package io.enabl3.android.referral_domain.model

import io.enabl3.android.referral_domain.exception.ReferralException

sealed class ApplyPromoCodeDomainModel {
    data object Success : ApplyPromoCodeDomainModel()
    data class Error(val exception: ReferralException) : ApplyPromoCodeDomainModel()
}
