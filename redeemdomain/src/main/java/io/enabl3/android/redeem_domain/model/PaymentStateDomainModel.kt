package io.enabl3.android.redeem_domain.model

import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import java.math.BigDecimal

/**
 * The wallets a reward can be paid from. Choosing a source is enabled only when there is more
 * than one.
 */
data class PaymentStateDomainModel(
    val selectPaymentSourceEnabled: Boolean,
    val availableWalletsAndBalance: List<WalletAndBalanceDomainModel>,
    val selectedWalletType: WalletTypeDomainModel,
    val selectedWalletBalance: BigDecimal
)
