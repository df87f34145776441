/*
 * Runs on the background context given by BackgroundExecutingUseCase. It asks the user repository
 * whether the Web3 wallet is selected and uses Web3 if so, Widget otherwise. It then passes the
 * request with that wallet type to HoldRepository and returns the repository's Success or Error
 * unchanged.
 */
package io.enabl3.android.hold_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.hold_domain.model.CreateHoldDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldRequestDomainModel
import io.enabl3.android.hold_domain.repository.HoldRepository
import javax.inject.Inject

/**
 * Puts the amount on hold under the program from the selected wallet; the server checks it
 * against that wallet's balance.
 */
class CreateHoldUseCase @Inject constructor(
    private val holdRepository: HoldRepository,
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<CreateHoldRequestDomainModel, CreateHoldDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: CreateHoldRequestDomainModel): CreateHoldDomainModel {
        // The choice is read at each execution, so a switch made just before, as HoldTest does,
        // applies to the next hold.
        val walletType = if (userRepository.isWeb3Selected()) WalletTypeDomainModel.Web3 else WalletTypeDomainModel.Widget
        return holdRepository.createHold(request, walletType)
    }
}
