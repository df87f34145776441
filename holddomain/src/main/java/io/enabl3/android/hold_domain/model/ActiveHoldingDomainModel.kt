package io.enabl3.android.hold_domain.model

import io.enabl3.android.common_domain.model.HoldProgramDuration
import java.math.BigDecimal
import java.util.Date

/**
 * One of the user's holds: createdAt is the formatted creation day, endDateString the end as the
 * server sent it, programDuration the program's length in its largest whole unit.
 */
data class ActiveHoldingDomainModel(
    val id: String,
    val createdAt: String,
    val rate: BigDecimal,
    val endDateString: String,
    val programDuration: Pair<Int, HoldProgramDuration>,
    val startDate: Date,
    val endDate: Date,
    val amountOnHold: BigDecimal,
    val rewardAmount: BigDecimal,
)
