/*
 * Turns the referral endpoints of Enabl3Service into domain results, sending Enabl3SDK.apiKey with
 * every request. referralCode() makes the getReferralCode call and throws ReferralException for
 * any result that is not Success. getReferralCode catches that exception into an Error model,
 * while the two reward getters let it reach their caller. Each of the three getters makes its own
 * request, so reading the code and both rewards costs three calls. applyPromoCode never throws
 * ReferralException; it maps each NetworkResult case to a domain model.
 */
package io.enabl3.android.referral_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.model.request.ApplyPromoCodeRequestBody
import io.enabl3.android.datasource.model.response.ReferralCodeResponse
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.referral_domain.exception.ReferralException
import io.enabl3.android.referral_domain.model.ApplyPromoCodeDomainModel
import io.enabl3.android.referral_domain.model.GetReferralCodeDomainModel
import io.enabl3.android.referral_domain.repository.ReferralRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * The code and both reward amounts come from one backend call.
 */
class ReferralRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service
) : ReferralRepository {

    companion object {
        const val TAG = "ReferralRepositoryImpl"
    }

    /**
     * Error passes the server's message on; any other non-Success case, such as SuccessWithoutBody
     * or Exception, becomes a ReferralException with null text.
     */
    private suspend fun referralCode(): ReferralCodeResponse {
        val result = handleApi { enabl3Service.getReferralCode(Enabl3SDK.apiKey) }
        // Only the result's class name is logged, not the response body.
        Timber.tag(TAG).d("getReferralCode result : ${result.javaClass.simpleName}")
        return when (result) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> throw ReferralException(result.message)
            else -> throw ReferralException(null)
        }
    }

    override suspend fun getReferralCode(): GetReferralCodeDomainModel =
        try {
            referralCode().let { GetReferralCodeDomainModel.Success(it.referralCode, it.referrerRewardAmount) }
        } catch (e: ReferralException) {
            // Only ReferralException is caught here; anything else thrown during the call escapes
            // it.
            GetReferralCodeDomainModel.Error(e)
        }

    /**
     * Throws ReferralException instead of returning a model, so callers of both reward getters
     * must be ready to catch it.
     */
    override suspend fun getReferrerRewardAmount(): Int = referralCode().referrerRewardAmount

    override suspend fun getInviteeRewardAmount(): Int = referralCode().inviteeRewardAmount

    /**
     * Any success, with or without a body, is Success; the server's message is passed on.
     */
    override suspend fun applyPromoCode(promoCode: String): ApplyPromoCodeDomainModel {
        // A body-less success counts as Success, and an Exception result becomes Error with null
        // text.
        return handleApi { enabl3Service.applyPromoCode(Enabl3SDK.apiKey, ApplyPromoCodeRequestBody(promoCode)) }.also {
            Timber.tag(TAG).d("applyPromoCode result : $it")
        }.let {
            when (it) {
                is NetworkResult.Success -> ApplyPromoCodeDomainModel.Success
                is NetworkResult.SuccessWithoutBody -> ApplyPromoCodeDomainModel.Success
                is NetworkResult.Error -> ApplyPromoCodeDomainModel.Error(ReferralException(it.message))
                is NetworkResult.Exception -> ApplyPromoCodeDomainModel.Error(ReferralException(null))
            }
        }
    }
}
