/*
 * Passes the Unit request straight through to RedeemRepository.getRewards and returns that list
 * with no filtering or sorting.
 */
package io.enabl3.android.redeem_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import io.enabl3.android.redeem_domain.repository.RedeemRepository
import javax.inject.Inject

/**
 * The rewards catalogue from the backend; fails with NoRedeemException.
 */
class GetRedeemUseCase @Inject constructor(
    private val repository: RedeemRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, List<RedeemDomainModel>>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): List<RedeemDomainModel> {
        // Any exception the repository throws propagates to the caller unchanged.
        return repository.getRewards()
    }
}
