/*
 * The outcome of getUserInfo: profile, operator and token data, or an Error. On Success,
 * operatorToken and operatorTokenPrice are copied into the SDK object. The internal currency
 * fields and language may be null.
 */
package io.enabl3.android.common_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import java.math.BigDecimal

sealed class UserInfoDomainModel {
    data class Success(
        val operatorId: String,
        val userId: String,
        val operatorName: String,
        val operatorToken: String,
        val operatorTokenPrice: BigDecimal,
        val internalCurrencyName: String?,
        val internalCurrencyRate: BigDecimal?,
        val language: String?,
        val hasWeb3Wallet: Boolean,
        val firstVisitDate: String,
        val referrerReferralRewardAmount: Int,
        val inviteeReferralRewardAmount: Int,
        val hasNewFriendsJoinedByReferral: Boolean
    ) : UserInfoDomainModel()

    data class Error(val exception: DomainException) : UserInfoDomainModel()
}
