/*
 * Turns a loaded payment-method screen state into the bottom sheet's display model, reading wallet
 * labels from the injected Android resources and adding the SDK token name after amounts. toUi
 * calls the two private helpers once for the selected wallet and once per available wallet, so the
 * header and the list share one type-to-label and type-to-icon mapping.
 */
package io.enabl3.android.redeem_ui.mapper.redeem

import android.content.res.Resources
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_ui.R
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_ui.model.PaymentBottomSheetContentUiModel
import io.enabl3.android.redeem_ui.model.SelectWalletUiModel
import javax.inject.Inject

/**
 * toUi needs the selected wallet type to appear in availableWalletsAndBalance, because the balance
 * lookup uses first, which throws when nothing matches.
 */
class RedeemLoadedToUiMapper @Inject constructor(
    private val resources: Resources
) {

    /**
     * Amounts are rendered with toString and followed by a space and the SDK token name, e.g. 25
     * becomes "25 <tokenName>". The wallet name, icon and balance are those of the selected wallet.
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
            walletName = resources.getString(nameResId(loadedState.selectedWalletType)),
            walletBalance = "${loadedState.availableWalletsAndBalance.first { it.walletType == loadedState.selectedWalletType }.balance} ${Enabl3SDK.tokenName}",
            walletIconResId = iconResId(loadedState.selectedWalletType),
            wallets = loadedState.availableWalletsAndBalance.map {
                // Each row is flagged selected when its type equals the selected one; unlike the
                // header, it keeps the string resource id unresolved and the raw balance without
                // the token suffix.
                SelectWalletUiModel(nameResId(it.walletType), iconResId(it.walletType), it.walletType == loadedState.selectedWalletType, it.walletType, it.balance)
            }
        )

    /**
     * Only Web3 gets the web3 label; any other wallet type gets the widget label.
     */
    private fun nameResId(walletType: WalletTypeDomainModel) =
        if (walletType == WalletTypeDomainModel.Web3) R.string.balance_types_web3 else R.string.balance_types_widget

    /**
     * Uses the same split as nameResId: Web3 shows the language drawable, and every other type
     * shows the wallet icon.
     */
    private fun iconResId(walletType: WalletTypeDomainModel) =
        if (walletType == WalletTypeDomainModel.Web3) R.drawable.language else R.drawable.wallet_icon

}
