/*
 * Fetches a page of missions from the backend with the SDK's API key and turns the response into
 * the domain result. Any outcome of handleApi other than Success becomes an Error carrying
 * NoMissionsException, so the cause is not passed on.
 */
package io.enabl3.android.missions_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.MissionDomainModel
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.missions_domain.exception.NoMissionsException
import io.enabl3.android.missions_domain.model.GetMissionsDomainModel
import io.enabl3.android.missions_domain.repository.MissionsRepository

import javax.inject.Inject

import timber.log.Timber

class MissionsRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service
) : MissionsRepository {

    companion object {
        const val TAG = "MissionsRepositoryImpl"
    }

    override suspend fun getMissions(count: Int): GetMissionsDomainModel {
        // The key is read from Enabl3SDK at call time, so it must be set before the first call.
        val result = handleApi { enabl3Service.getMissions(Enabl3SDK.apiKey, count) }
        Timber.tag(TAG).d("getMissions result : ${result.javaClass.simpleName}")
        // Returned, not thrown: callers tell failure apart by the Error type.
        if (result !is NetworkResult.Success) return GetMissionsDomainModel.Error(NoMissionsException())
        // total is copied from the response as is, so it can exceed the missions mapped, e.g. 4
        // against 3 when count is 3.
        return GetMissionsDomainModel.Success(
            total = result.data.total,
            missions = result.data.missions.map {
                MissionDomainModel(
                    id = it.id,
                    name = it.name,
                    description = it.description,
                    imageUrl = it.imageUrl,
                    rewardAmount = it.rewardAmount,
                    dueDate = it.dueDate,
                )
            }
        )
    }
}
