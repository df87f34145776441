/*
 * Answer of GET user/info: operator and token price, currency rate, language, whether a web3
 * wallet exists, a nullable first-visit date, and referral amounts and flag.
 */
package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

data class UserInfoDataSourceModel(
    val operatorId: String,
    val userId: String,
    val operatorName: String,
    val operatorToken: String,
    val operatorTokenPrice: BigDecimal,
    val internalCurrencyName: String,
    val internalCurrencyRate: BigDecimal,
    val language: String,
    val hasWeb3Wallet: Boolean,
    val firstVisitDate: String?,
    val referrerReferralRewardAmount: Int,
    val inviteeReferralRewardAmount: Int,
    val hasNewFriendsJoinedByReferral: Boolean,
)
