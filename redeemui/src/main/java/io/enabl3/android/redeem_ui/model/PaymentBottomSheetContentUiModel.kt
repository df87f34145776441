/*
 * Holds the formatted texts, the drawable id and the wallet rows that RedeemLoadedToUiMapper
 * builds for the payment bottom sheet. With @Immutable, Compose treats instances as stable, so it
 * may skip recomposing content whose model did not change.
 */
package io.enabl3.android.redeem_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodStep

@Immutable
data class PaymentBottomSheetContentUiModel(
    val step: PaymentMethodStep,
    val name: String,
    val amount: String,
    val selectPaymentSourceEnabled: Boolean,
    val selectedWalletType: WalletTypeDomainModel,
    val walletName: String,
    val walletBalance: String,
    val walletIconResId: Int,
    val wallets: List<SelectWalletUiModel>
)
