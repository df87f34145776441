package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

/** Dates as "yyyy-MM-dd HH:mm:ss" UTC. */
data class ActiveHoldDataSourceModel(
    val id: String,
    val programId: String,
    val createdAt: String,
    val endDate: String,
    val rate: BigDecimal,
    val amountOnHold: BigDecimal,
    val rewardAmount: BigDecimal,
)
