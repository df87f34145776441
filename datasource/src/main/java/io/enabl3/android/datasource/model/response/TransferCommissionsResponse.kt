package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

/** Commission rates in percent of the amount moved. */
data class TransferCommissionsResponse(
    val transferOut: BigDecimal,
    val transferIn: BigDecimal,
    val cryptoWithdraw: BigDecimal,
)
