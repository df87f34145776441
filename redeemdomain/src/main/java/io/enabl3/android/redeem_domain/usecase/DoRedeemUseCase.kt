package io.enabl3.android.redeem_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.redeem_domain.model.DoRedeemDomainModel
import io.enabl3.android.redeem_domain.model.DoRedeemRequest
import io.enabl3.android.redeem_domain.repository.RedeemRepository
import javax.inject.Inject

/**
 * Pays the reward from the chosen wallet; a refusal comes back as Error with the server's text.
 */
class DoRedeemUseCase @Inject constructor(
    private val repository: RedeemRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<DoRedeemRequest, DoRedeemDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: DoRedeemRequest): DoRedeemDomainModel {
        return repository.redeem(request)
    }
}
