/*
 * Holds the chosen program's id and the amount to put on hold.
 */
package io.enabl3.android.hold_domain.model

import java.math.BigDecimal

data class CreateHoldRequestDomainModel(
    val programId: String,
    val amount: BigDecimal,
)
