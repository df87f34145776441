/*
 * Fetches one transaction's details by id through the repository. `coroutineContextProvider` is
 * passed on to the base use case.
 */
package io.enabl3.android.transactions_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_domain.repository.TransactionRepository
import javax.inject.Inject

class GetTransactionDetailsUseCase @Inject constructor(
    private val transactionsRepository: TransactionRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<String, TransactionDetailsDomainModel?>(coroutineContextProvider) {

    /**
     * The request string is the transaction id. The repository's result, including null, reaches
     * the caller unchanged.
     */
    override suspend fun executeInBackground(request: String): TransactionDetailsDomainModel? {
        return transactionsRepository.getTransactionDetails(request)
    }
}
