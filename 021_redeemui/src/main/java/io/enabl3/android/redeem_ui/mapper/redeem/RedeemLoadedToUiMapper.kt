package io.enabl3.android.redeem_ui.mapper.redeem

import android.content.res.Resources
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_ui.model.PaymentBottomSheetContentUiModel
import javax.inject.Inject

class RedeemLoadedToUiMapper @Inject constructor(
    private val resources: Resources
) {

    /**
     * Amounts are rendered with toString and followed by a space and the SDK token name, e.g. 25
     * becomes "25 <tokenName>". The wallet name and icon are fixed, whatever wallet type is
     * selected.
     */
    fun toUi(
        loadedState: PaymentMethodScreenState.Loaded
    ): PaymentBottomSheetContentUiModel =
        PaymentBottomSheetContentUiModel(
            step = loadedState.step,
            name = loadedState.redeemName,
            amount = "${loadedState.redeemAmount} ${Enabl3SDK.tokenName}",
            selectPaymentSourceEnabled = loadedState.selectPaymentSourceEnabled,
            selectedWalletType = loadedState.selectedWalletType,
            walletName = resources.getString(R.string.balance_types_widget),
            walletBalance = "${loadedState.selectedWalletBalance} ${Enabl3SDK.tokenName}",
            walletIconResId = R.drawable.wallet_icon
        )

}
