/*
 * Answer of GET transactions/{id}: the list item's fields without title, plus nullable token and
 * USDT amounts and nullable mission, reward and hold fields.
 */
package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

data class TransactionDetailDataSourceModel(
    val id: String,
    val createdAt: String,
    val type: String,
    val status: String,
    val tokenAmount: BigDecimal?,
    val usdtAmount: BigDecimal?,
    val missionName: String?,
    val rewardName: String?,
    val custom: Boolean?,
    val programName: String?,
    val programRate: BigDecimal?,
    val holdGainPercents: BigDecimal?,
    val tokenAmountOnHold: BigDecimal?,
)
