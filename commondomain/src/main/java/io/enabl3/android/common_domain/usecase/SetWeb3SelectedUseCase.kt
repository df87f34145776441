/*
 * Stores in the user repository whether the web3 wallet is the selected one, the write side of
 * GetWeb3SelectedUseCase; the create-wallet view model calls it with true once a wallet has been
 * created.
 */
package io.enabl3.android.common_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

/**
 * The request is whether the web3 wallet is the selected one.
 */
class SetWeb3SelectedUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Boolean, Unit>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Boolean) {
        userRepository.setWeb3Selected(request)
    }
}
