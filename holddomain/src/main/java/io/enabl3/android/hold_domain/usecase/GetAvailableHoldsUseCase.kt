/*
 * Loads the hold programs on the background context. When the programs cannot be loaded, the
 * repository's NoHoldingsException reaches the caller unchanged.
 */
package io.enabl3.android.hold_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel
import io.enabl3.android.hold_domain.repository.HoldRepository
import javax.inject.Inject

class GetAvailableHoldsUseCase @Inject constructor(
    private val holdRepository: HoldRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, List<HoldingProgramDomainModel>>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): List<HoldingProgramDomainModel> {
        return holdRepository.getAvailableHolds()
    }
}
