package io.enabl3.android.transactions_presentation.model

import androidx.paging.PagingData
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import kotlinx.coroutines.flow.Flow

sealed class TransactionsScreenState {
    data object Loading : TransactionsScreenState()

    /**
     * filterState may hold toggles not applied yet; isFilterApplied tells whether the shown
     * transactions are filtered.
     */
    data class Loaded(
        val transactions: Flow<PagingData<TransactionDomainModel>>,
        val filterState: TransactionFilterState.Loaded,
        val isFilterApplied: Boolean
    ) : TransactionsScreenState()

    data class Error(val error: TransactionsErrorPresentationModel) : TransactionsScreenState()
}
