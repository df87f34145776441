package io.enabl3.android.referral_domain.model

import io.enabl3.android.referral_domain.exception.ReferralException

sealed class GetReferralCodeDomainModel {
    /**
     * referralReward is what the user gets when a friend applies the code.
     */
    data class Success(val referralCode: String, val referralReward: Int) : GetReferralCodeDomainModel()
    data class Error(val exception: ReferralException) : GetReferralCodeDomainModel()
}
