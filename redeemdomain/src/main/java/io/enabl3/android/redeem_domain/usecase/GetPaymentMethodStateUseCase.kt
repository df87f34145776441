/*
 * Builds the payment sheet's starting state in three steps. It loads the payable wallets from
 * RedeemRepository, asks UserRepository whether Web3 is chosen, and picks a wallet by that
 * preference. Choosing another source is enabled only when more than one wallet comes back.
 */
package io.enabl3.android.redeem_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.redeem_domain.exception.NoRedeemException
import io.enabl3.android.redeem_domain.model.PaymentStateDomainModel
import io.enabl3.android.redeem_domain.repository.RedeemRepository
import javax.inject.Inject

/**
 * The wallets a reward can be paid from, with the wallet selected on the device preselected when
 * it is among them, else the first one.
 */
class GetPaymentMethodStateUseCase @Inject constructor(
    private val repository: RedeemRepository,
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, PaymentStateDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): PaymentStateDomainModel {
        val wallets = repository.getPaymentMethods()
        // A false isWeb3Selected maps to Widget, so the widget wallet is preferred unless Web3 was
        // chosen.
        val preferred = if (userRepository.isWeb3Selected()) WalletTypeDomainModel.Web3 else WalletTypeDomainModel.Widget
        // Falls back in order: the preferred type, then the first wallet, then NoRedeemException
        // for an empty list. For example, [Widget 1000, Web3 20] with Web3 preferred selects Web3
        // with balance 20.
        val selected = wallets.find { it.walletType == preferred } ?: wallets.firstOrNull() ?: throw NoRedeemException()
        return PaymentStateDomainModel(
            selectPaymentSourceEnabled = wallets.size > 1,
            availableWalletsAndBalance = wallets,
            selectedWalletType = selected.walletType,
            selectedWalletBalance = selected.balance
        )
    }
}
