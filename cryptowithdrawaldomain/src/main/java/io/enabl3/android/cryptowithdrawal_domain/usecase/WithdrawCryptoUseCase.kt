package io.enabl3.android.cryptowithdrawal_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalRequestDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalResultDomainModel
import io.enabl3.android.cryptowithdrawal_domain.repository.CryptoWithdrawalRepository
import javax.inject.Inject

/**
 * Sends the amount from the selected wallet to the address; the server takes the amount plus the
 * withdrawal fee. A refusal comes back as Error with the server's text.
 */
class WithdrawCryptoUseCase @Inject constructor(
    private val repository: CryptoWithdrawalRepository,
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<CryptoWithdrawalRequestDomainModel, CryptoWithdrawalResultDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: CryptoWithdrawalRequestDomainModel): CryptoWithdrawalResultDomainModel {
        val walletType = if (userRepository.isWeb3Selected()) WalletTypeDomainModel.Web3 else WalletTypeDomainModel.Widget
        return repository.withdraw(request, walletType)
    }
}
