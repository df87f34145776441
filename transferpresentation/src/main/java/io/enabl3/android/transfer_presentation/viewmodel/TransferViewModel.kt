/*
 * Drives the transfer screen: it starts in Loading, loads screen data when the screen is entered,
 * then turns each user action on a Loaded state into a new state by copying it. Work goes to three
 * use cases through the base class's invoke, with result and exception callbacks. Amount edits
 * start a fee calculation. Confirming the transfer switches to Loading, runs the transfer and then
 * calls onBackAction, reporting failures as notifications.
 */
package io.enabl3.android.transfer_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.common_domain.usecase.CalculateFeeUseCase
import io.enabl3.android.transfer_domain.model.CreateTransferRequestDomainModel
import io.enabl3.android.transfer_domain.model.TransferResultDomainModel
import io.enabl3.android.transfer_domain.usecase.GetTransferScreenDataUseCase
import io.enabl3.android.transfer_domain.usecase.MakeTransferUseCase
import io.enabl3.android.transfer_presentation.mapper.TransferDomainToPresentationMapper
import io.enabl3.android.transfer_presentation.mapper.TransferExceptionToPresentationMapper
import io.enabl3.android.transfer_presentation.model.TransferPresentationNotification
import io.enabl3.android.transfer_presentation.model.TransferScreenState
import java.math.BigDecimal
import javax.inject.Inject

class TransferViewModel @Inject constructor(
    private val getTransferScreenDataUseCase: GetTransferScreenDataUseCase,
    private val calculateFeeUseCase: CalculateFeeUseCase,
    private val makeTransferUseCase: MakeTransferUseCase,
    private val loadedToPresentationMapper: TransferDomainToPresentationMapper,
    private val errorToPresentationMapper: TransferExceptionToPresentationMapper,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<TransferScreenState, TransferPresentationNotification>(useCaseExecutor) {

    override fun getInitialViewState(): TransferScreenState = TransferScreenState.Loading

    /**
     * The direction is passed to the mapper along with the loaded result, so the first Loaded
     * state uses the caller's direction.
     */
    fun onEnter(transferIn: Boolean) {
        getScreenData(transferIn)
    }

    private fun getScreenData(transferIn: Boolean) {
        invoke(
            useCase = getTransferScreenDataUseCase,
            onResult = { resource ->
                updateViewState(loadedToPresentationMapper.toPresentation(resource, transferIn))
            },
            onException = { exception ->
                updateViewState(TransferScreenState.Error(errorToPresentationMapper.toPresentation(exception)))
            }
        )
    }

    /**
     * Only the direction flips. No fee calculation starts here, so the fee shown stays the one
     * computed before the flip.
     */
    fun onDirectionChangedAction(currentState: TransferScreenState.Loaded) {
        val newState = currentState.copy(transferIn = !currentState.transferIn)
        updateViewState(newState)
    }

    fun onAmountUpdatedAction(amount: String, currentState: TransferScreenState.Loaded) {
        try {
            // Empty text counts as zero, so clearing the field is accepted. Text like "1.5" parses
            // to 1.5, while "abc" or "1,5" throws NumberFormatException; then only an AmountError
            // notification is sent and the state is left unchanged.
            val amount = if(amount.isEmpty()) BigDecimal.ZERO else BigDecimal(amount)
            val newState = currentState.copy(transferAmount = amount)
            updateViewState(newState)
            // The fee is requested with newState, so the commission is chosen for the current
            // direction. The fee is applied later only if the amount still matches.
            calculateFee(newState, amount)
        } catch (ex: NumberFormatException) {
            notify(TransferPresentationNotification.AmountError())
        }
    }

    private fun calculateFee(currentState: TransferScreenState.Loaded, amount: BigDecimal) {
        // Chooses the commission by direction; for example, transferIn true uses
        // commissions.transferIn.
        val commission =  if(currentState.transferIn) currentState.commissions.transferIn else currentState.commissions.transferOut
        invoke(
            useCase = calculateFeeUseCase,
            value = Pair(commission, amount),
            onResult = { fee ->
                // The fee goes into the latest state, and only while it still holds this amount, so
                // a late result neither restores an older amount or direction nor shows another
                // amount's fee.
                (currentViewState as? TransferScreenState.Loaded)?.takeIf { it.transferAmount == amount }?.let {
                    updateViewState(it.copy(calculatedFee = fee))
                }
            },
            onException = {
                notify(TransferPresentationNotification.CalculateFeeFailed())
            }
        )
    }

    /**
     * Callers must pass the current Loaded state, since every action copies the given state and
     * any newer values would be overwritten. Here only the confirmation flag changes.
     */
    fun onContinueAction(currentState: TransferScreenState.Loaded) {
        updateViewState(currentState.copy(confirmation = true))
    }

    fun onConfirmationCancelledAction(currentState: TransferScreenState.Loaded) {
        updateViewState(currentState.copy(confirmation = false))
    }

    fun onMakeTransferAction(currentState: TransferScreenState.Loaded) {
        // Loading replaces the Loaded data before the request starts. The request is built from
        // currentState, so it sends exactly the amount and direction being confirmed.
        updateViewState(TransferScreenState.Loading)
        invoke(
            useCase = makeTransferUseCase,
            value = CreateTransferRequestDomainModel(currentState.transferAmount, currentState.transferIn),
            onResult = { result ->
                if (result is TransferResultDomainModel.Error) {
                    // Error results and exceptions both notify with a reason. onBackAction then
                    // runs on every outcome, including success.
                    notify(TransferPresentationNotification.TransferFailed(reason = result.exception.text))
                }
                onBackAction()
            },
            onException = { ex ->
                notify(TransferPresentationNotification.TransferFailed(reason = ex.message))
                onBackAction()
            }
        )
    }
}
