/*
 * Loads one transaction's details through GetTransactionDetailsUseCase and maps the result into
 * TransactionDetailsScreenState. Both the result callback and the failure callback end in
 * updateViewState.
 */
package io.enabl3.android.transactions_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_domain.usecase.GetTransactionDetailsUseCase
import io.enabl3.android.transactions_presentation.model.TransactionsErrorPresentationModel
import io.enabl3.android.transactions_presentation.model.TransactionsPresentationNotification
import io.enabl3.android.transactions_presentation.model.details.TransactionDetailsScreenState
import javax.inject.Inject

class TransactionDetailsViewModel @Inject constructor(
    private val getTransactionDetailsUseCase: GetTransactionDetailsUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<TransactionDetailsScreenState, TransactionsPresentationNotification>(useCaseExecutor) {

    /**
     * The state is not reset to Loading on a later onEnter, so the previous state stays on screen
     * until the new result arrives.
     */
    override fun getInitialViewState(): TransactionDetailsScreenState = TransactionDetailsScreenState.Loading

    /**
     * Takes the id of the route transactionDetails/{id}. An Error or missing result gives
     * TransactionsError; a thrown exception gives its message as Unknown.
     */
    fun onEnter(transactionId: String) {
        invoke(getTransactionDetailsUseCase, transactionId, { details ->
            updateViewState(
                if (details is TransactionDetailsDomainModel.Loaded) TransactionDetailsScreenState.Loaded(details)
                else TransactionDetailsScreenState.Error(TransactionsErrorPresentationModel.TransactionsError)
            )
        }, {
            // An exception with a null message falls back to TransactionsError instead of Unknown.
            updateViewState(
                TransactionDetailsScreenState.Error(
                    it.message?.let(TransactionsErrorPresentationModel::Unknown)
                        ?: TransactionsErrorPresentationModel.TransactionsError
                )
            )
        })
    }
}
