package io.enabl3.android.common_domain.model

import java.math.BigDecimal

/**
 * A mission the user can complete for rewardAmount tokens, due by dueDate ("yyyy-MM-dd HH:mm").
 */
data class MissionDomainModel(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String,
    val rewardAmount: BigDecimal,
    val dueDate: String,
)
