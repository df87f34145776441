/*
 * Domain entry point for missions. Callers use execute from BackgroundExecutingUseCase, as the
 * tests and screens do, and the Int request reaches the repository as the mission count.
 */
package io.enabl3.android.missions_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.missions_domain.model.GetMissionsDomainModel
import io.enabl3.android.missions_domain.repository.MissionsRepository
import javax.inject.Inject

/**
 * The request is the number of missions wanted.
 */
class GetMissionsUseCase @Inject constructor(
    private val missionsRepository: MissionsRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Int, GetMissionsDomainModel>(coroutineContextProvider) {

    /**
     * No clamping: Int.MAX_VALUE from the screens passes through unchanged.
     */
    override suspend fun executeInBackground(request: Int): GetMissionsDomainModel {
        return missionsRepository.getMissions(request)
    }
}
