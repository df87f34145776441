/*
 * Fetches the user's own referral code together with the referrer reward as one
 * GetReferralCodeDomainModel, which InviteFriendViewModel turns into its screen state.
 */
package io.enabl3.android.referral_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.referral_domain.model.GetReferralCodeDomainModel
import io.enabl3.android.referral_domain.repository.ReferralRepository
import javax.inject.Inject

/**
 * The user's own code and the reward a friend's use of it brings.
 */
class GetReferralCodeUseCase @Inject constructor(
    private val repository: ReferralRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, GetReferralCodeDomainModel>(coroutineContextProvider) {

    /**
     * The repository has already turned a ReferralException from the fetch into Error, so that
     * failure comes back as a value.
     */
    override suspend fun executeInBackground(request: Unit): GetReferralCodeDomainModel {
        return repository.getReferralCode()
    }
}
