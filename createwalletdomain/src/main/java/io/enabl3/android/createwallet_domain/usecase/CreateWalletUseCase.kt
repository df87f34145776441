/*
 * Use case that hands a seed-phrase word list to the repository's createWallet and returns that
 * result unchanged. The context provider goes only to the base class.
 */
package io.enabl3.android.createwallet_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.createwallet_domain.model.CreateWalletDomainModel
import io.enabl3.android.createwallet_domain.repository.CreateWalletRepository

import javax.inject.Inject

class CreateWalletUseCase @Inject constructor(
    private val createWalletRepository: CreateWalletRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<List<String>, CreateWalletDomainModel>(coroutineContextProvider) {

    /**
     * No check is made on the list here, so an empty or duplicated list reaches the repository as
     * is.
     */
    override suspend fun executeInBackground(request: List<String>): CreateWalletDomainModel {
        return createWalletRepository.createWallet(request)
    }
}
