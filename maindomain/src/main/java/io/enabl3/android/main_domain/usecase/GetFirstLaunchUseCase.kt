/*
 * Returns the user repository's first-launch Boolean unchanged, with Unit as the request; the
 * coroutine context provider is only handed on to the BackgroundExecutingUseCase base class.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class GetFirstLaunchUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Boolean>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): Boolean {
        // Nothing is cached here, so each call asks the repository again.
        return userRepository.isUserFirstLaunch()
    }
}
