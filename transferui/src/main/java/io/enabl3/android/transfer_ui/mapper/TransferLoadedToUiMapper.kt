/*
 * Formats a loaded transfer state into the strings and flags the transfer screen renders. The SDK
 * token name is appended to both balances and the fee, and titles, icons and the fee template come
 * from resources. The transfer direction and confirmation values pass through unchanged.
 */
package io.enabl3.android.transfer_ui.mapper

import android.content.res.Resources
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.transfer_presentation.model.TransferScreenState
import io.enabl3.android.transfer_ui.model.TransferScreenDataUiModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class TransferLoadedToUiMapper
@Inject constructor(
    private val resources: Resources
) {
    // Balances are truncated toward zero to whole units, so 12.99 becomes "12" followed by the
    // token name. The fee keeps four decimals, so 0.123456 becomes 0.1234. The amount field is
    // empty only when the amount equals BigDecimal.ZERO by equals, which also compares scale, so
    // 0.00 is shown as "0.00".
    fun toUi(loadedState: TransferScreenState.Loaded): TransferScreenDataUiModel {
        // The continue button is enabled only for a strictly positive amount; this comparison
        // ignores scale.
        return TransferScreenDataUiModel(
            widgetBalance = loadedState.widgetBalance.setScale(0, RoundingMode.DOWN)
                .toString() + " " + Enabl3SDK.tokenName,
            web3Balance = loadedState.web3Balance.setScale(0, RoundingMode.DOWN)
                .toString() + " " + Enabl3SDK.tokenName,
            tokenName = Enabl3SDK.tokenName,
            amount = if (loadedState.transferAmount == BigDecimal.ZERO) "" else loadedState.transferAmount.toString(),
            transactionFee = resources.getString(
                R.string.transaction_fee_s_s,
                loadedState.calculatedFee.setScale(4, RoundingMode.DOWN),
                Enabl3SDK.tokenName
            ),
            continueButtonEnabled = loadedState.transferAmount > BigDecimal.ZERO,
            widgetTitle = resources.getString(R.string.balance_types_widget),
            web3Title = resources.getString(R.string.balance_types_web3),
            widgetIconResId = R.drawable.wallet_icon,
            web3IconResId = R.drawable.language,
            transferIn = loadedState.transferIn,
            confirmation = loadedState.confirmation
        )
    }
}
