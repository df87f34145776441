/*
 * States of the details screen: Loading until the details use case answers, then Loaded with the
 * domain details, or Error with a presentation error.
 */
package io.enabl3.android.transactions_presentation.model.details

import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_presentation.model.TransactionsErrorPresentationModel

sealed class TransactionDetailsScreenState {
    data object Loading : TransactionDetailsScreenState()
    data class Loaded(val details: TransactionDetailsDomainModel.Loaded) : TransactionDetailsScreenState()
    data class Error(val error: TransactionsErrorPresentationModel) : TransactionDetailsScreenState()
}
