package io.enabl3.android.redeem_domain.model

import java.math.BigDecimal

/**
 * A reward of the catalogue; amount is its price in the operator token.
 */
data class RedeemDomainModel(
    val id: String,
    val name: String,
    val description: String,
    val status: String,
    val imageUrl: String?,
    val amount: BigDecimal
)
