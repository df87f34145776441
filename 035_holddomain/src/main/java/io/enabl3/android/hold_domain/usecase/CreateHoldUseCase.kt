package io.enabl3.android.hold_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.hold_domain.model.CreateHoldDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldRequestDomainModel
import io.enabl3.android.hold_domain.repository.HoldRepository
import javax.inject.Inject

/**
 * Puts the amount on hold under the program; the server checks it against the balance.
 */
class CreateHoldUseCase @Inject constructor(
    private val holdRepository: HoldRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<CreateHoldRequestDomainModel, CreateHoldDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: CreateHoldRequestDomainModel): CreateHoldDomainModel {
        return holdRepository.createHold(request)
    }
}
