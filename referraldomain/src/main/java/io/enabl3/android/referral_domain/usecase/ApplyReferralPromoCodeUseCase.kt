/*
 * Hands the entered code to ReferralRepository.applyPromoCode, supplying the body that
 * BackgroundExecutingUseCase runs with the given CoroutineContextProvider.
 */
package io.enabl3.android.referral_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.referral_domain.model.ApplyPromoCodeDomainModel
import io.enabl3.android.referral_domain.repository.ReferralRepository
import javax.inject.Inject

/**
 * Applies another user's code once; a refusal comes back as Error with the server's text.
 */
class ApplyReferralPromoCodeUseCase @Inject constructor(
    private val repository: ReferralRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<String, ApplyPromoCodeDomainModel>(coroutineContextProvider) {

    /**
     * The request is the code exactly as typed; nothing is trimmed or checked here, and a refusal
     * comes back as a value rather than an exception.
     */
    override suspend fun executeInBackground(request: String): ApplyPromoCodeDomainModel {
        return repository.applyPromoCode(request)
    }
}
