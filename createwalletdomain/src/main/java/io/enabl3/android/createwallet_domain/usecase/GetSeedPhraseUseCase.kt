/*
 * Use case that asks the repository for a seed phrase and returns its result unchanged. It takes a
 * Unit request, and the context provider goes only to the base class.
 */
package io.enabl3.android.createwallet_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.createwallet_domain.model.GetSeedPhraseDomainModel
import io.enabl3.android.createwallet_domain.repository.CreateWalletRepository

import javax.inject.Inject

class GetSeedPhraseUseCase @Inject constructor(
    private val createWalletRepository: CreateWalletRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, GetSeedPhraseDomainModel>(coroutineContextProvider) {

    /**
     * The Unit request is ignored; nothing is caught here, so anything the repository throws
     * propagates.
     */
    override suspend fun executeInBackground(request: Unit): GetSeedPhraseDomainModel {
        return createWalletRepository.getSeedPhrase()
    }
}
