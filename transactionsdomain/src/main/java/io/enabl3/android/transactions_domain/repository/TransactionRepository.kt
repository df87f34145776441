/*
 * Declares the source the transaction use cases delegate to: a paged stream of list rows, and a
 * lookup of one transaction's details.
 */
package io.enabl3.android.transactions_domain.repository

import androidx.paging.PagingData
import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {
    suspend fun getTransactionsFlow(
        selectedFilters: List<String>): Flow<PagingData<TransactionDomainModel>>
    /**
     * Callers must handle a null return.
     */
    suspend fun getTransactionDetails(transactionId: String): TransactionDetailsDomainModel?
}
