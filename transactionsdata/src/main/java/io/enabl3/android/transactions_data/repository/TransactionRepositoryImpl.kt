/*
 * Supplies transaction data to the domain layer from the network service. The paged list comes
 * from a Pager whose factory creates a TransactionsPagingSource bound to the given filters. Each
 * page it emits is mapped to domain models through TransactionsMapper. Transaction details are
 * fetched once through handleApi. Any outcome other than a success with a body becomes an Error
 * model, so callers receive a domain model rather than a NetworkResult.
 */
package io.enabl3.android.transactions_data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.datasource.paging.TransactionsPagingSource
import io.enabl3.android.transactions_data.mapper.TransactionsMapper
import io.enabl3.android.transactions_domain.exception.GetTransactionDetailsException
import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import io.enabl3.android.transactions_domain.repository.TransactionRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

class TransactionRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service,
    private val transactionsMapper: TransactionsMapper
) : TransactionRepository {

    override suspend fun getTransactionsFlow(
        selectedFilters: List<String>,
    ): Flow<PagingData<TransactionDomainModel>> {
        Timber.d("getTransactionsFlow: $selectedFilters")
        // Pages hold 20 items, and the next page is requested once the reader is within 2 items of
        // the end of the loaded data. The factory lambda has to create a new PagingSource on every
        // call, because Paging discards a source after it is invalidated and asks for a new one.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 2
            ),
            pagingSourceFactory = {
                TransactionsPagingSource(
                    api = enabl3Service,
                    selectedFilters = selectedFilters,
                )
            }
        )
            .flow.map { pagingData ->
                withContext(Dispatchers.Default) {
                    pagingData.map { transaction ->
                        return@map transactionsMapper.dataSourceToDomainModel(transaction)
                    }
                }
            }
    }

    override suspend fun getTransactionDetails(transactionId: String): TransactionDetailsDomainModel {
        // SuccessWithoutBody is treated as a failure because the Loaded model is built from the
        // response body. Error and Exception both map to the same GetTransactionDetailsException,
        // so callers cannot tell them apart.
        return when (val result = handleApi {
            enabl3Service.getTransactionDetails(
                apiKey = Enabl3SDK.apiKey,
                transactionId = transactionId,
            )
        }) {
            is NetworkResult.Success -> transactionsMapper.detailsDataSourceToDomainModel(result.data)

            is NetworkResult.Error -> TransactionDetailsDomainModel.Error(
                exception = GetTransactionDetailsException()
            )

            is NetworkResult.Exception -> TransactionDetailsDomainModel.Error(
                exception = GetTransactionDetailsException()
            )

            is NetworkResult.SuccessWithoutBody -> TransactionDetailsDomainModel.Error(
                exception = GetTransactionDetailsException()
            )
        }
    }

}
