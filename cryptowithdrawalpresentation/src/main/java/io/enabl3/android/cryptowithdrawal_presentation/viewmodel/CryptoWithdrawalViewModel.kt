/*
 * Runs the withdrawal form over three states: Loading, Loaded and Error. onEnter must succeed
 * first, because every other handler returns at once unless the current state is Loaded. Address
 * and amount edits copy that Loaded state. An amount edit also starts a fee calculation, and its
 * answer is dropped if the amount has changed since. onConfirmAction holds the screen in Loading
 * while the request runs, then leaves the screen, restores the form or shows an error.
 */
package io.enabl3.android.cryptowithdrawal_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.exception.GetCommissionsException
import io.enabl3.android.common_domain.usecase.CalculateFeeUseCase
import io.enabl3.android.cryptowithdrawal_domain.exception.GetNetworkInfoException
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalRequestDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalResultDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalScreenDataDomainModel
import io.enabl3.android.cryptowithdrawal_domain.usecase.GetCryptoWithdrawalScreenDataUseCase
import io.enabl3.android.cryptowithdrawal_domain.usecase.WithdrawCryptoUseCase
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalErrorPresentationModel
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalPresentationNotification
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalScreenState
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Sending tokens from the selected wallet to an address: the network and the fee of the typed
 * amount, then the withdrawal.
 */
class CryptoWithdrawalViewModel @Inject constructor(
    private val getCryptoWithdrawalScreenDataUseCase: GetCryptoWithdrawalScreenDataUseCase,
    private val calculateFeeUseCase: CalculateFeeUseCase,
    private val withdrawCryptoUseCase: WithdrawCryptoUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<CryptoWithdrawalScreenState, CryptoWithdrawalPresentationNotification>(useCaseExecutor) {

    /**
     * Stays until onEnter's result arrives.
     */
    override fun getInitialViewState(): CryptoWithdrawalScreenState = CryptoWithdrawalScreenState.Loading

    /**
     * A success starts an empty form with zero amount and fee. A domain Error result and a failed
     * call both end in showError. Calling it again after a success resets anything typed.
     */
    fun onEnter() {
        invoke(getCryptoWithdrawalScreenDataUseCase, { result ->
            when (result) {
                is CryptoWithdrawalScreenDataDomainModel.Success -> updateViewState(
                    CryptoWithdrawalScreenState.Loaded(
                        walletAddress = "",
                        networkName = result.networkName,
                        amount = BigDecimal.ZERO,
                        tokenName = Enabl3SDK.tokenName,
                        transactionFee = BigDecimal.ZERO,
                        commission = result.commission,
                    )
                )

                is CryptoWithdrawalScreenDataDomainModel.Error -> showError(result.exception)
            }
        }, ::showError)
    }

    /**
     * Maps by exception type, so a subtype of either named exception gets the same specific model.
     * Any other exception falls back to Unknown.
     */
    private fun showError(exception: DomainException) {
        updateViewState(
            CryptoWithdrawalScreenState.Error(
                when (exception) {
                    is GetNetworkInfoException -> CryptoWithdrawalErrorPresentationModel.NetworkInfoError
                    is GetCommissionsException -> CryptoWithdrawalErrorPresentationModel.GetFeeError
                    else -> CryptoWithdrawalErrorPresentationModel.Unknown(exception.message ?: "Unknown error")
                }
            )
        )
    }

    fun onWalletChanged(walletAddress: String) {
        // Ignored while Loading or Error, e.g. during a withdrawal.
        val state = currentViewState as? CryptoWithdrawalScreenState.Loaded ?: return
        updateViewState(state.copy(walletAddress = walletAddress))
    }

    /**
     * An empty field counts as zero; text that is not a number leaves the state as it was.
     */
    fun onAmountChanged(amountText: String) {
        val state = currentViewState as? CryptoWithdrawalScreenState.Loaded ?: return
        // Trace: "" gives zero and "12" gives 12. "1,5" fails to parse, so AmountError is sent and
        // the earlier amount stays.
        val amount = if (amountText.isEmpty()) BigDecimal.ZERO else amountText.toBigDecimalOrNull()
            ?: return notify(CryptoWithdrawalPresentationNotification.AmountError())
        // The amount is stored before the fee is requested. The old transactionFee stays in the
        // state until the new one arrives.
        updateViewState(state.copy(amount = amount))
        // commission is a percent: 2 with amount 100 yields 2.0000 in the tests.
        invoke(calculateFeeUseCase, Pair(state.commission, amount), { fee ->
            // A fee that arrives after the amount changed again belongs to the old amount.
            (currentViewState as? CryptoWithdrawalScreenState.Loaded)?.takeIf { it.amount == amount }?.let {
                updateViewState(it.copy(transactionFee = fee))
            }
        }, {
            // Only a notification is sent; the state keeps its previous fee.
            notify(CryptoWithdrawalPresentationNotification.CalculateFeeError())
        })
    }

    /**
     * Success closes the screen; a refusal keeps the form with the server's reason.
     */
    fun onConfirmAction() {
        // The captured state serves both as the request and as the copy restored after a refusal.
        val state = currentViewState as? CryptoWithdrawalScreenState.Loaded ?: return
        // Loading blocks further edits and a second confirm, since those handlers need Loaded.
        updateViewState(CryptoWithdrawalScreenState.Loading)
        invoke(withdrawCryptoUseCase, CryptoWithdrawalRequestDomainModel(state.walletAddress, state.amount), { result ->
            when (result) {
                is CryptoWithdrawalResultDomainModel.Success -> {
                    // toPlainString avoids exponent notation, e.g. 1E+2 becomes "100". The
                    // notification is sent before navigating back.
                    notify(CryptoWithdrawalPresentationNotification.WithdrawSuccess(state.amount.toPlainString()))
                    onBackAction()
                }

                is CryptoWithdrawalResultDomainModel.Error -> {
                    notify(CryptoWithdrawalPresentationNotification.WithdrawError(result.exception.text))
                    // Puts back the form captured before Loading, fee included.
                    updateViewState(state)
                }
            }
        }, {
            // A failed call, unlike a refusal, replaces the form with the Error state, so the
            // typed values are lost.
            updateViewState(CryptoWithdrawalScreenState.Error(CryptoWithdrawalErrorPresentationModel.WithdrawError))
        })
    }
}
