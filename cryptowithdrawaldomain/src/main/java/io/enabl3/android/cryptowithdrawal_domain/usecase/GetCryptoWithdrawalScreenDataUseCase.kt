/*
 * Gathers what the withdrawal screen needs from two repositories and runs it through
 * BackgroundExecutingUseCase with the given coroutine contexts. The network name is fetched first,
 * then the user's commissions, of which only the crypto withdrawal commission is kept.
 */
package io.enabl3.android.cryptowithdrawal_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.CommissionsDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalScreenDataDomainModel
import io.enabl3.android.cryptowithdrawal_domain.repository.CryptoWithdrawalRepository
import javax.inject.Inject

/**
 * The network name and the withdrawal commission; a failed commission gives Error with its
 * exception. The fee of an amount comes from CalculateFeeUseCase.
 */
class GetCryptoWithdrawalScreenDataUseCase @Inject constructor(
    private val repository: CryptoWithdrawalRepository,
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, CryptoWithdrawalScreenDataDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): CryptoWithdrawalScreenDataDomainModel {
        // A GetNetworkInfoException thrown here is not caught in this method, and the commissions
        // are then never requested.
        val networkName = repository.getNetworkName()
        // A failed commission request becomes Error even though the network name was already
        // fetched.
        return when (val commissions = userRepository.getCommissions()) {
            is CommissionsDomainModel.Success ->
                CryptoWithdrawalScreenDataDomainModel.Success(networkName, commissions.cryptoWithdraw)
            is CommissionsDomainModel.Error -> CryptoWithdrawalScreenDataDomainModel.Error(commissions.exception)
        }
    }
}
