/*
 * Returns the paged transaction stream for the selected filters by delegating to the repository.
 * It runs through the base use case, which is given `coroutineContextProvider`.
 */
package io.enabl3.android.transactions_domain.usecase

import androidx.paging.PagingData
import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import io.enabl3.android.transactions_domain.repository.TransactionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTransactionsPagingDataFlowUseCase @Inject constructor(
    private val transactionsRepository: TransactionRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<List<String>, Flow<PagingData<TransactionDomainModel>>>(coroutineContextProvider) {

    /**
     * The filter list, even an empty one, is handed to the repository as it is. The repository
     * decides how the filters are applied.
     */
    override suspend fun executeInBackground(request: List<String>): Flow<PagingData<TransactionDomainModel>> {
        return transactionsRepository.getTransactionsFlow(request)
    }
}
