package io.enabl3.android.redeem_domain.repository

import io.enabl3.android.redeem_domain.model.DoRedeemDomainModel
import io.enabl3.android.redeem_domain.model.DoRedeemRequest
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import io.enabl3.android.redeem_domain.model.WalletAndBalanceDomainModel

interface RedeemRepository {
    /** Throws NoRedeemException when the rewards can't be had. */
    suspend fun getRewards(): List<RedeemDomainModel>
    /** The rewards saved on the device. */
    suspend fun getSavedRewards(): List<RedeemDomainModel>
    suspend fun saveRewards(rewards: List<RedeemDomainModel>)
    /** Throws NoRedeemException when the payment methods can't be had. */
    suspend fun getPaymentMethods(): List<WalletAndBalanceDomainModel>
    suspend fun redeem(request: DoRedeemRequest): DoRedeemDomainModel
}
