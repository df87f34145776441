/*
 * Writes two markers to the user repository, first the first visit and then the first launch, and
 * returns Unit.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class RecordFirstLaunchUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit) {
        // Runs before recordUserFirstLaunch; if this call throws, the second write is skipped.
        userRepository.setFirstVisit()
        userRepository.recordUserFirstLaunch()
    }
}
