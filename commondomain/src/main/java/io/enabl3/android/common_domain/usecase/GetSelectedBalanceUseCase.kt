/*
 * Fetches the balance of the wallet chosen on the device. It first reads the stored web3
 * selection, then asks for the Web3 balance when that is set and the Widget balance otherwise,
 * including when nothing was stored. With UserRepositoryImpl, failures come back as
 * BalanceDomainModel.Error, not as a thrown exception.
 */
package io.enabl3.android.common_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class GetSelectedBalanceUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, BalanceDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): BalanceDomainModel {
        val walletType = if (userRepository.isWeb3Selected()) WalletTypeDomainModel.Web3 else WalletTypeDomainModel.Widget
        return userRepository.getBalance(walletType)
    }
}
