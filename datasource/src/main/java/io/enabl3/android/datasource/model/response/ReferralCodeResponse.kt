/*
 * Answer of GET referral/code: the code and whole-number reward amounts.
 */
package io.enabl3.android.datasource.model.response

data class ReferralCodeResponse(
    val referralCode: String,
    val referrerRewardAmount: Int,
    val inviteeRewardAmount: Int,
)
