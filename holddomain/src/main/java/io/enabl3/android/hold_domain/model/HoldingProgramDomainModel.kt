package io.enabl3.android.hold_domain.model

import java.math.BigDecimal

/**
 * A hold program: apy and rate are fractions (0.12 = 12%), amountOnHold is the program's pool and
 * userAmountOnHold the user's part of it. isSelected is the screen's choice, false as loaded.
 */
data class HoldingProgramDomainModel(
    val id: String,
    val apy: BigDecimal,
    val rate: BigDecimal,
    val durationSeconds: Int,
    val amountOnHold: BigDecimal,
    val userAmountOnHold: BigDecimal,
    val userCount: Int,
    val limited: Boolean,
    val maxTokenAmount: BigDecimal,
    val isSelected: Boolean = false,
)
