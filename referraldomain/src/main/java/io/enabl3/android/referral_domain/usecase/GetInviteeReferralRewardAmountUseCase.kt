/*
 * Reads the invitee reward through ReferralRepository.getInviteeRewardAmount, which fetches the
 * whole referral-code response to return one number.
 */
package io.enabl3.android.referral_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.referral_domain.repository.ReferralRepository
import javax.inject.Inject

/**
 * What the user gets for applying another user's code.
 */
class GetInviteeReferralRewardAmountUseCase @Inject constructor(
    private val repository: ReferralRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Int>(coroutineContextProvider) {

    /**
     * A failed fetch leaves this method as a thrown ReferralException, not as a result model.
     */
    override suspend fun executeInBackground(request: Unit): Int {
        return repository.getInviteeRewardAmount()
    }
}
