package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

/** amountOnHold is the whole pool of the program, userAmountOnHold the caller's part of it. */
data class HoldProgramDataSourceModel(
    val id: String,
    val name: String,
    val apy: BigDecimal,
    val rate: BigDecimal,
    val durationSeconds: Int,
    val amountOnHold: BigDecimal,
    val userCount: Int,
    val limited: Boolean,
    val maxTokenAmount: BigDecimal,
    val userAmountOnHold: BigDecimal,
)
