/*
 * Source of missions: up to count of them, plus the overall total.
 */
package io.enabl3.android.missions_domain.repository

import io.enabl3.android.missions_domain.model.GetMissionsDomainModel

interface MissionsRepository {
    suspend fun getMissions(count: Int): GetMissionsDomainModel
}
