/*
 * Turns a loaded transaction-details domain model into the display strings the details screen
 * shows. Nullable numbers default to zero and are truncated rather than rounded, fractional rates
 * become percentage strings, and missing names become "-". Resources supplies the localized date
 * and transaction type name, while Enabl3SDK supplies the token name and exchange rate.
 */
package io.enabl3.android.transactions_ui.mapper.details

import android.content.res.Resources

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.utils.ResUtils
import io.enabl3.android.common_ui.utils.StringUtils
import io.enabl3.android.common_ui.utils.TimeUtils
import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_ui.model.TransactionDetailsUiModel

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

internal class TransactionDetailsLoadedToUiMapper @Inject constructor(
    private val resources: Resources,
) {

    fun toUi(details: TransactionDetailsDomainModel.Loaded): TransactionDetailsUiModel {
        // Converts a fraction to a percent truncated to two places: 0.12345 becomes 12.34500, then
        // 12.34, and a null value gives 0. stripTrailingZeros can leave a negative scale, so 50.00
        // becomes 5E+1, which is why the strings below print with toPlainString to get "50".
        val holdGainPercents = (details.holdGainPercents ?: BigDecimal.ZERO)
            .multiply(BigDecimal(100))
            .setScale(2, RoundingMode.DOWN)
            .stripTrailingZeros()
        // Program rate goes through the same conversion, so a rate of 0.25 ends up as 25.
        val programRate = (details.programRate ?: BigDecimal.ZERO)
            .multiply(BigDecimal(100))
            .setScale(2, RoundingMode.DOWN)
            .stripTrailingZeros()
        // Percentages above 10000 go through the big-number formatter
        val holdGainPercentsString = if (holdGainPercents > BigDecimal(10000)) {
            "${StringUtils.formatBigDecimal(holdGainPercents)}%"
        } else {
            "${holdGainPercents.toPlainString()}%"
        }
        // Uses the same 10000 threshold as the hold-gain string above.
        val programRateString =
            if (programRate > BigDecimal(10000)) "${StringUtils.formatBigDecimal(programRate)}%"
            else "${programRate.toPlainString()}%"

        // Most amounts are cut to two decimals, but tokenAmountReward adds the on-hold amount
        // unchanged to a token amount cut to four places, so it can carry more digits. usdtAmount
        // prints the BigDecimal's toString, so 12.5 shows as "12.50 USDT".
        return TransactionDetailsUiModel(
            id = details.id,
            date = TimeUtils.formatDateForSeparator(
                resources = resources,
                date = details.createdDate,
            ),
            typeName = resources.getString(StringUtils.getTransactionDescription(details.type)),
            type = StringUtils.getTransactionTypeFromString(details.type),
            iconResId = ResUtils.getTransactionIconResIdByType(details.type),
            status = details.status,
            tokenAmount = StringUtils.getTransactionAmountString(
                details.tokenAmount?.setScale(
                    2,
                    RoundingMode.DOWN
                ) ?: BigDecimal.ZERO
            ),
            usdtAmount = "%s USDT".format(
                details.usdtAmount?.setScale(
                    2,
                    RoundingMode.DOWN
                ) ?: BigDecimal.ZERO
            ),
            missionName = details.missionName ?: "-",
            rewardName = details.rewardName ?: "-",
            custom = details.custom ?: false,
            programName = details.programName ?: "-",
            programRate = programRateString,
            holdGainPercents = holdGainPercentsString,
            tokenAmountOnHold = StringUtils.getTransactionAmountString(
                details.tokenAmountOnHold?.setScale(
                    2,
                    RoundingMode.DOWN
                ) ?: BigDecimal.ZERO
            ),
            tokenAmountReward = StringUtils.getTransactionAmountString(
                (details.tokenAmount?.setScale(4, RoundingMode.DOWN) ?: BigDecimal.ZERO)
                    .plus(details.tokenAmountOnHold ?: BigDecimal.ZERO)
            ),
            exchangeRate = "1 ${Enabl3SDK.tokenName} = ${Enabl3SDK.tokenExchangeRate} USDT",
        )
    }
}
