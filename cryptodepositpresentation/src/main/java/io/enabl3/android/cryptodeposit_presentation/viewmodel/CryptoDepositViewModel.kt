/*
 * Drives the crypto deposit screen by loading wallet information when the screen is entered and
 * turning the outcome into a screen state. The state starts as Loading, and onEnter runs the
 * wallet use case through the executor handed to the base class. A Success result becomes Loaded
 * with the network name and address. A domain Error result or a DomainException both become the
 * Error state.
 */
package io.enabl3.android.cryptodeposit_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel
import io.enabl3.android.cryptodeposit_domain.model.WalletInfoDomainModel
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositPresentationNotification
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositScreenState

class CryptoDepositViewModel(private val getWalletInfoUseCase: GetWalletInfoUseCase,
                             useCaseExecutor: UseCaseExecutor) :
    BaseViewModel<CryptoDepositScreenState, CryptoDepositPresentationNotification>(useCaseExecutor) {

    override fun getInitialViewState(): CryptoDepositScreenState = CryptoDepositScreenState.Loading

    companion object {
        private const val TAG = "CryptoDepositViewModel"
    }

    fun onEnter() {
        getWalletInfo()
    }

    private fun getWalletInfo() {
        // The first lambda maps the returned model; the second handles a DomainException by
        // passing its message, which may be null, into the error model.
        invoke(getWalletInfoUseCase, { info: WalletInfoDomainModel ->
            when (info) {
                is WalletInfoDomainModel.Success -> {
                    updateViewState(CryptoDepositScreenState.Loaded(info.networkName, info.walletAddress))
                }
                is WalletInfoDomainModel.Error -> {
                    // A domain Error result carries no message here, so the error model is built
                    // with null.
                    updateViewState(CryptoDepositScreenState.Error(SimpleErrorPresentationModel(null)))
                }
            }
        }, { exception: DomainException ->
            updateViewState(CryptoDepositScreenState.Error(SimpleErrorPresentationModel(exception.message)))
        })
    }
}
