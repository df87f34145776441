/*
 * Gathers filter data from the user repository in one call: the enabled features, which wallet
 * type is selected, and whether local wallet info exists. It packs them into a `Success` result,
 * and `coroutineContextProvider` is passed on to the base use case.
 */
package io.enabl3.android.transactions_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transactions_domain.model.FiltersDataDomainModel
import javax.inject.Inject

class GetFiltersDataUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, FiltersDataDomainModel>(
    coroutineContextProvider
) {

    override suspend fun executeInBackground(request: Unit): FiltersDataDomainModel {
        val features =
            userRepository.getEnabledFeatures()

        // Any answer other than Web3 being selected maps to `Widget`, so exactly one wallet type
        // is reported.
        val selectedWallet = if (userRepository.isWeb3Selected()) WalletTypeDomainModel.Web3 else WalletTypeDomainModel.Widget
        // Checked separately from the selection, so Web3 can be selected while no local wallet
        // info exists.
        val hasWeb3Wallet = userRepository.hasWalletLocalInfo()

        return FiltersDataDomainModel.Success(features, selectedWallet, hasWeb3Wallet)
    }
}
