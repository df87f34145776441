package io.enabl3.android.referral_domain.repository

import io.enabl3.android.referral_domain.model.ApplyPromoCodeDomainModel
import io.enabl3.android.referral_domain.model.GetReferralCodeDomainModel

interface ReferralRepository {
    suspend fun getReferralCode(): GetReferralCodeDomainModel
    /** The reward of the user whose code is applied; throws ReferralException on failure. */
    suspend fun getReferrerRewardAmount(): Int
    /** The reward of the user who applies a code; throws ReferralException on failure. */
    suspend fun getInviteeRewardAmount(): Int
    suspend fun applyPromoCode(promoCode: String): ApplyPromoCodeDomainModel
}
