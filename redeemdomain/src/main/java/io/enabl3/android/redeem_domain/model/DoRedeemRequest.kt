package io.enabl3.android.redeem_domain.model

import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import java.math.BigDecimal

/**
 * redeemAmount is what the screen showed; the server charges the reward's own price.
 */
data class DoRedeemRequest(
    val rewardId: String,
    val redeemAmount: BigDecimal,
    val walletType: WalletTypeDomainModel
)
