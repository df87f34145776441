/*
 * One wallet the user can pay from, with its current balance.
 */
package io.enabl3.android.redeem_domain.model

import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import java.math.BigDecimal

data class WalletAndBalanceDomainModel(
    val walletType: WalletTypeDomainModel,
    val balance: BigDecimal
)
