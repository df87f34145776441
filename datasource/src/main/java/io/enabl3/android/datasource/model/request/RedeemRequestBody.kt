/*
 * Body of POST rewards/redeem: a reward id and walletType.
 */
package io.enabl3.android.datasource.model.request

data class RedeemRequestBody(val rewardId: String, val walletType: String)
