/*
 * Works out which wallet actions the screen can offer from the enabled feature list, whether Web3
 * is selected and whether a Web3 wallet exists, and returns one CurrentlyAvailableFeatures value.
 * The branches are checked top to bottom, so the first match wins.
 */
package io.enabl3.android.common_presentation.utils

import io.enabl3.android.base.model.FeatureType
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures

object AppUtils {
    fun getCurrentlyAvailableFeatures(
        web3WalletCreated: Boolean,
        enabledFeatures: List<FeatureType>,
        isWeb3Selected: Boolean
    ): CurrentlyAvailableFeatures {

        val isCryptoInOutEnabled = enabledFeatures.contains(FeatureType.CRYPTO_IN_OUT)
        val isWeb3Enabled = enabledFeatures.contains(FeatureType.WEB3)
        val isDepositEnabled = enabledFeatures.contains(FeatureType.DEPOSIT)

        // Once Web3 is selected, deposit and the wallet flag play no part.
        return when {
            isWeb3Selected && isCryptoInOutEnabled -> CurrentlyAvailableFeatures.Web3SendReceiveTransfer
            isWeb3Selected -> CurrentlyAvailableFeatures.Web3Transfer
            !isWeb3Selected && !isWeb3Enabled && isDepositEnabled && isCryptoInOutEnabled -> CurrentlyAvailableFeatures.WidgetBuySendReceive
            !isWeb3Selected && !isWeb3Enabled && isCryptoInOutEnabled -> CurrentlyAvailableFeatures.WidgetSendReceive
            // With Web3 enabled but no wallet created, crypto in/out is never considered: deposit
            // enabled gives WidgetBuy, otherwise None.
            !isWeb3Selected && isWeb3Enabled && isDepositEnabled && web3WalletCreated -> CurrentlyAvailableFeatures.WidgetBuyClaim
            !isWeb3Selected && isWeb3Enabled && web3WalletCreated -> CurrentlyAvailableFeatures.WidgetClaim
            !isWeb3Selected && isDepositEnabled -> CurrentlyAvailableFeatures.WidgetBuy
            else -> CurrentlyAvailableFeatures.None
        }
    }
}
