/*
 * Converts a loaded screen state into the form model the screen shows, turning numbers into
 * display strings and deciding whether the apply button is enabled.
 */
package io.enabl3.android.cryptowithdrawal_ui.mapper

import android.content.res.Resources
import io.enabl3.android.common_ui.R
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalScreenState
import io.enabl3.android.cryptowithdrawal_ui.model.CryptoWithdrawalUiModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class CryptoWithdrawalLoadedToUiMapper @Inject constructor(
    private val resources: Resources
) {
    fun toUi(loadedState: CryptoWithdrawalScreenState.Loaded): CryptoWithdrawalUiModel {
        // The amount check uses equals, which counts scale, so 0 gives an empty field but 0.00
        // shows "0.00". The button check uses compareTo, which ignores scale, so both values keep
        // the button disabled. The fee is cut to four places with RoundingMode.DOWN, not rounded,
        // so 0.123456 becomes "0.1234". Only the exact name "Polygon Mainnet" gets the polygon
        // icon.
        return CryptoWithdrawalUiModel(
            walletAddress = loadedState.walletAddress,
            networkName = loadedState.networkName,
            networkIconResId = if (loadedState.networkName == "Polygon Mainnet") R.drawable.polygon_ic else R.drawable.language,
            amount = if (loadedState.amount == BigDecimal.ZERO) "" else loadedState.amount.toString(),
            tokenName = loadedState.tokenName,
            transactionFee = loadedState.transactionFee.setScale(4, RoundingMode.DOWN).toString(),
            applyButtonEnabled = loadedState.walletAddress.length > 0 && loadedState.amount.compareTo(
                BigDecimal.ZERO
            ) > 0
        )
    }
}
