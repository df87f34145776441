/*
 * Drives a reward redemption screen. onEnter stores the reward id and loads its details into the
 * base view state. A separate flow carries the payment-method sheet through Loading, Loaded,
 * Processing, Finished or Error. Opening the sheet fetches the payment method state and maps it,
 * with the reward name and amount, into a sheet state. Wallet and step handlers copy the Loaded
 * state the caller passes in, change a few fields and emit the copy. onRedeemAction sets
 * Processing, runs the redeem request built from that Loaded state, and ends with a final sheet
 * state and a notification sent through the base class.
 */
package io.enabl3.android.redeem_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel
import io.enabl3.android.redeem_domain.model.DoRedeemDomainModel
import io.enabl3.android.redeem_domain.model.DoRedeemRequest
import io.enabl3.android.redeem_domain.usecase.DoRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.GetPaymentMethodStateUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemByIdUseCase
import io.enabl3.android.redeem_presentation.mapper.PaymentMethodDomainToPresentationMapper
import io.enabl3.android.redeem_presentation.model.error.RedeemDetailsErrorPresentationModel
import io.enabl3.android.redeem_presentation.model.notification.RedeemPresentationNotification
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodStep
import io.enabl3.android.redeem_presentation.model.state.RedeemDetailsScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Holds two states: the reward details in the base view state, and the payment-method sheet in its
 * own flow.
 */
class RedeemViewModel(
    private val getRedeemByIdUseCase: GetRedeemByIdUseCase,
    private val getPaymentMethodStateUseCase: GetPaymentMethodStateUseCase,
    private val doRedeemUseCase: DoRedeemUseCase,
    private val domainToPresentationMapper: PaymentMethodDomainToPresentationMapper,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<RedeemDetailsScreenState, RedeemPresentationNotification>(
    useCaseExecutor
) {

    /**
     * Set only by onEnter and read only by getRewardById, so the details request uses the id from
     * the latest onEnter call.
     */
    private var rewardId: String? = null

    /**
     * Starts as Loading, so the sheet shows Loading until onBottomSheetOpen delivers a result.
     */
    private val _paymentMethodScreenState: MutableStateFlow<PaymentMethodScreenState> = MutableStateFlow(PaymentMethodScreenState.Loading)
    val paymentMethodScreenState = _paymentMethodScreenState

    override fun getInitialViewState(): RedeemDetailsScreenState = RedeemDetailsScreenState.Loading

    /**
     * Stores the id before loading, because getRewardById reads it from the field rather than
     * taking a parameter.
     */
    fun onEnter(rewardId: String) {
        this.rewardId = rewardId
        getRewardById()
    }

    fun onBottomSheetOpen(redeemName: String, redeemAmount: BigDecimal) {
        getPaymentMethodState(redeemName, redeemAmount)
    }

    /**
     * The Loaded state copies the sheet state's value at the moment the reward arrives. Later
     * changes to the sheet flow do not update the reward state.
     */
    private fun getRewardById() {
        // Falls back to an empty id if onEnter has not stored one yet.
        invoke(getRedeemByIdUseCase, rewardId ?: "", { reward ->
            updateViewState(
                RedeemDetailsScreenState.Loaded(
                    reward,
                    paymentMethodsScreenState = paymentMethodScreenState.value
                )
            )
        }, { exception ->
            updateViewState(
                RedeemDetailsScreenState.Error(RedeemDetailsErrorPresentationModel.GetRedeemDetailsError)
            )
        })
    }

    private fun getPaymentMethodState(redeemName: String, redeemAmount: BigDecimal) {
        // On success the mapper combines the use case result with the name and amount passed to
        // onBottomSheetOpen. On failure the throwable's message is wrapped as a simple error, and
        // that message may be null.
        invoke(getPaymentMethodStateUseCase, { result ->
            viewModelScope.launch {
                _paymentMethodScreenState.value = domainToPresentationMapper.toPresentation(
                    redeemName = redeemName,
                    redeemAmount = redeemAmount,
                    data = result
                )
            }
        }, { throwable ->
            viewModelScope.launch {
                _paymentMethodScreenState.value = PaymentMethodScreenState.Error(
                    SimpleErrorPresentationModel(throwable.message)
                )
            }
        })
    }

    /**
     * The rewardId passed here goes into the request. The id stored by onEnter is not used.
     */
    fun onRedeemAction(rewardId: String, currentState: PaymentMethodScreenState.Loaded) {
        viewModelScope.launch {
            // The request below reads amount and wallet from currentState, not from the flow,
            // because the flow holds Processing from here until a result arrives.
            _paymentMethodScreenState.emit(PaymentMethodScreenState.Processing)
        }
        // A result that is neither Success nor Error emits nothing here, so the flow keeps
        // whatever state it last held.
        invoke(
            doRedeemUseCase, DoRedeemRequest(
                rewardId = rewardId,
                redeemAmount = currentState.redeemAmount,
                walletType = currentState.selectedWalletType
            ),
            onResult = {
                if (it is DoRedeemDomainModel.Success) {
                    viewModelScope.launch {
                        _paymentMethodScreenState.emit(PaymentMethodScreenState.Finished(
                            success = true,
                            exception = null
                        ))
                        // Inside one coroutine, so Finished is emitted before the success
                        // notification is sent.
                        notify(RedeemPresentationNotification.RedeemRewardSuccess())
                    }
                } else if (it is DoRedeemDomainModel.Error) {
                    viewModelScope.launch {
                        // Unlike the success branch, the domain exception is kept inside Finished,
                        // and its text is also sent in the failure notification.
                        _paymentMethodScreenState.emit(
                            PaymentMethodScreenState.Finished(
                                success = false,
                                exception = it.exception
                            )
                        )
                        notify(RedeemPresentationNotification.FailedToRedeemReward(text = it.exception.text))
                    }
                }
            },
            onException = {
                viewModelScope.launch {
                    // A thrown exception ends the sheet in Error rather than Finished, which sets
                    // it apart from a redeem that returns an Error result.
                    _paymentMethodScreenState.emit(
                        PaymentMethodScreenState.Error(
                            SimpleErrorPresentationModel(it.message)
                        )
                    )
                    // A throwable without a message is reported with an empty error text.
                    notify(RedeemPresentationNotification.FailedToRedeemReward(text = it.message ?: ""))
                }
            }
        )
    }

    /**
     * Changes only the wallet and keeps the current step, unlike onApplySelectedWalletClick.
     */
    fun onWalletSelected(currentState: PaymentMethodScreenState.Loaded, selectedWalletType: WalletTypeDomainModel) {
        viewModelScope.launch {
            // The balance comes from the first entry whose walletType matches. For example, with
            // wallets (A, 10) and (B, 25), choosing B gives a balance of 25. If no entry matches,
            // first throws NoSuchElementException inside the coroutine.
            val updatedState = currentState.copy(
                selectedWalletType = selectedWalletType,
                selectedWalletBalance = currentState.availableWalletsAndBalance.first { it.walletType == selectedWalletType }.balance
            )
            _paymentMethodScreenState.emit(updatedState)
        }
    }

    /**
     * Sets the wallet and returns to the PaymentMethod step in one emission.
     */
    fun onApplySelectedWalletClick(currentState: PaymentMethodScreenState.Loaded, selectedWalletType: WalletTypeDomainModel) {
        viewModelScope.launch {
            // Same balance lookup as onWalletSelected. All fields other than step, wallet and
            // balance come unchanged from the passed state.
            val updatedState = currentState.copy(
                step = PaymentMethodStep.PaymentMethod,
                selectedWalletType = selectedWalletType,
                selectedWalletBalance = currentState.availableWalletsAndBalance.first { it.walletType == selectedWalletType }.balance
            )
            _paymentMethodScreenState.emit(updatedState)
        }
    }

    /**
     * Only the step changes, so the wallet selected before stays selected.
     */
    fun onSelectWalletClick(currentState: PaymentMethodScreenState.Loaded) {
        viewModelScope.launch {
            // Built from the state the caller passes in, so a newer value in the flow is replaced
            // by this copy.
            val updatedState = currentState.copy(
                step = PaymentMethodStep.SelectWallet
            )
            _paymentMethodScreenState.emit(updatedState)
        }
    }
}
