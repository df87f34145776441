/*
 * Hands the given list to RedeemRepository.saveRewards and returns Unit. AllRedeemViewModel
 * receives it alongside GetRedeemUseCase.
 */
package io.enabl3.android.redeem_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import io.enabl3.android.redeem_domain.repository.RedeemRepository
import javax.inject.Inject

/**
 * Keeps the loaded rewards on the device, where GetRedeemByIdUseCase finds them.
 */
class SaveRedeemsUseCase @Inject constructor(
    private val repository: RedeemRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<List<RedeemDomainModel>, Unit>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: List<RedeemDomainModel>) {
        // The list is passed exactly as given, so an empty list still reaches saveRewards.
        repository.saveRewards(request)
    }
}
