package io.enabl3.android.missions_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.common_domain.model.MissionDomainModel

sealed class GetMissionsDomainModel {
    /** total counts all the user's missions; missions holds at most the count requested. */
    data class Success(val total: Int, val missions: List<MissionDomainModel>) : GetMissionsDomainModel()
    data class Error(val exception: DomainException) : GetMissionsDomainModel()
}
