package io.enabl3.android.transfer_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transfer_domain.model.CreateTransferRequestDomainModel
import io.enabl3.android.transfer_domain.model.TransferResultDomainModel
import io.enabl3.android.transfer_domain.repository.TransferRepository
import javax.inject.Inject

/**
 * Moves the amount between the wallets; the server takes the commission of the direction from
 * it. A refusal comes back as Error with the server's text.
 */
class MakeTransferUseCase @Inject constructor(
    private val repository: TransferRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<CreateTransferRequestDomainModel, TransferResultDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: CreateTransferRequestDomainModel): TransferResultDomainModel {
        return repository.makeTransfer(request)
    }
}
