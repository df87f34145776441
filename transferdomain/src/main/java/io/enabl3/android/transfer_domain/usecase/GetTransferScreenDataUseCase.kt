/*
 * Loads the transfer screen's data in the background by asking the user repository for the widget
 * balance, then the web3 balance, then the commissions. Each step returns at once on its Error, so
 * no later request is made after a failure. A failure in an earlier part therefore hides any
 * failure in a later one.
 */
package io.enabl3.android.transfer_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.CommissionsDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transfer_domain.model.TransferScreenDataDomainModel
import javax.inject.Inject

/**
 * The free amounts of both wallets and the commission rates; the first part that fails gives
 * Error with its exception.
 */
class GetTransferScreenDataUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, TransferScreenDataDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): TransferScreenDataDomainModel {
        // The widget balance is read first, so when it fails the web3 balance is never requested.
        val widget = userRepository.getBalance(WalletTypeDomainModel.Widget)
        if (widget is BalanceDomainModel.Error) return TransferScreenDataDomainModel.Error(widget.exception)
        val web3 = userRepository.getBalance(WalletTypeDomainModel.Web3)
        if (web3 is BalanceDomainModel.Error) return TransferScreenDataDomainModel.Error(web3.exception)
        val commissions = userRepository.getCommissions()
        if (commissions is CommissionsDomainModel.Error) return TransferScreenDataDomainModel.Error(commissions.exception)
        // These casts rely on the early returns above: by this point none of the three results is
        // an Error.
        return TransferScreenDataDomainModel.Success(
            widgetBalance = (widget as BalanceDomainModel.Success).amount,
            web3Balance = (web3 as BalanceDomainModel.Success).amount,
            commissions = commissions as CommissionsDomainModel.Success
        )
    }
}
