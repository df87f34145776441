/*
 * Reads the referrer reward, the amount a friend's use of the user's code brings, from the same
 * getReferralCode response that carries the code.
 */
package io.enabl3.android.referral_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.referral_domain.repository.ReferralRepository
import javax.inject.Inject

/**
 * What the user gets when a friend applies their code.
 */
class GetReferrerReferralRewardAmountUseCase @Inject constructor(
    private val repository: ReferralRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Int>(coroutineContextProvider) {

    /**
     * Failure propagates as ReferralException rather than as a model value, as with the invitee
     * amount.
     */
    override suspend fun executeInBackground(request: Unit): Int {
        return repository.getReferrerRewardAmount()
    }
}
