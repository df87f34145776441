/*
 * One selectable wallet entry: name and icon resources, type, balance and selection state.
 */
package io.enabl3.android.redeem_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import java.math.BigDecimal

/**
 * Generated equality compares balance with BigDecimal.equals, which counts scale, so 1.0 and 1.00
 * differ.
 */
@Immutable
data class SelectWalletUiModel(
    val nameResId: Int,
    val iconResId: Int,
    val selected: Boolean,
    val walletType: WalletTypeDomainModel,
    val balance: BigDecimal
)
