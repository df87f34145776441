package io.enabl3.android.common_domain.model

import java.math.BigDecimal

/**
 * A mission the user can complete for rewardAmount tokens by dueDate ("yyyy-MM-dd HH:mm", the
 * form TimeUtils.getMissionTimeLeft reads).
 */
data class MissionDomainModel(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val rewardAmount: BigDecimal,
    val dueDate: String,
)
