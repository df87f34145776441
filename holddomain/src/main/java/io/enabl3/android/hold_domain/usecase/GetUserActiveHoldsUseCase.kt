/*
 * Loads the user's active holds on the background context. When they cannot be loaded, the
 * repository's NoActiveHoldingsException reaches the caller unchanged.
 */
package io.enabl3.android.hold_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.hold_domain.model.ActiveHoldingDomainModel
import io.enabl3.android.hold_domain.repository.HoldRepository
import javax.inject.Inject

class GetUserActiveHoldsUseCase @Inject constructor(
    private val holdRepository: HoldRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, List<ActiveHoldingDomainModel>>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): List<ActiveHoldingDomainModel> {
        return holdRepository.getUserActiveHolds()
    }
}
