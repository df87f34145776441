package io.enabl3.android.missions_ui.mapper

import android.content.res.Resources
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.MissionDomainModel
import io.enabl3.android.common_ui.utils.TimeUtils
import io.enabl3.android.missions_ui.model.MissionUiModel
import javax.inject.Inject

class MissionDomainToUiMapper @Inject constructor(
    private val resources: Resources,
) {

    /**
     * One to one and in order; the reward reads as the amount and the SDK token name.
     */
    fun domainToUiList(list: List<MissionDomainModel>): List<MissionUiModel> = list.map { mission ->
        MissionUiModel(
            id = mission.id,
            title = mission.name,
            description = mission.description,
            rewardAmount = "${mission.rewardAmount} ${Enabl3SDK.tokenName}",
            timeLeft = TimeUtils.getMissionTimeLeft(resources, mission.dueDate),
        )
    }
}
