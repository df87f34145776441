/*
 * Errors the transactions screens show: EnableFeaturesError when loading the filter data fails,
 * TransactionsError when loading transactions fails, and Unknown carrying an exception's message.
 */
package io.enabl3.android.transactions_presentation.model

sealed class TransactionsErrorPresentationModel {
    data object EnableFeaturesError : TransactionsErrorPresentationModel()
    data object TransactionsError : TransactionsErrorPresentationModel()
    data class Unknown(val text: String) : TransactionsErrorPresentationModel()
}
