/*
 * Wraps the repository's wallet info fetch as a use case that takes no input (Unit) and is driven
 * by BackgroundExecutingUseCase.
 */
package io.enabl3.android.cryptodeposit_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptodeposit_domain.model.WalletInfoDomainModel
import io.enabl3.android.cryptodeposit_domain.repository.CryptoDepositRepository

import javax.inject.Inject

class GetWalletInfoUseCase @Inject constructor(
    private val repository: CryptoDepositRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, WalletInfoDomainModel>(coroutineContextProvider) {

    /**
     * Returns the repository's result unchanged, so an Error case reaches the caller as it came.
     */
    override suspend fun executeInBackground(request: Unit): WalletInfoDomainModel {
        return repository.getWalletInfo()
    }
}
