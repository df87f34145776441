/*
 * Resolves a single reward by id through getSavedRewards, not getRewards, so it searches only the
 * stored list, never a fresh fetch.
 */
package io.enabl3.android.redeem_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.redeem_domain.exception.NoRedeemException
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import io.enabl3.android.redeem_domain.repository.RedeemRepository
import javax.inject.Inject

/**
 * Looks the reward up among the saved rewards; an unknown id fails with NoRedeemException.
 */
class GetRedeemByIdUseCase @Inject constructor(
    private val repository: RedeemRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<String, RedeemDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: String): RedeemDomainModel {
        // The id must match exactly. With duplicate ids, find returns the first match in list
        // order.
        return repository.getSavedRewards().find { it.id == request } ?: throw NoRedeemException()
    }
}
