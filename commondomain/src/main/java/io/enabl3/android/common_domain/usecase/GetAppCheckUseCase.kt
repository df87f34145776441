/*
 * Runs getAppCheck on the background context. UserRepositoryImpl throws on failure, so through
 * BaseViewModel.invoke the error reaches onException, and through executeAsync it becomes null.
 */
package io.enabl3.android.common_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class GetAppCheckUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Boolean>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): Boolean {
        return userRepository.getAppCheck()
    }
}
