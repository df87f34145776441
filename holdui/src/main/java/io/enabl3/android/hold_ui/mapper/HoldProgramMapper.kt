/*
 * Converts a domain hold program into the strings and layout model that the hold screens render.
 * toHoldUiModel formats the yield, income share and held token amount as truncated two-decimal
 * text. It hands the duration to getHoldProgramDayModel, which splits a second count into days,
 * hours, minutes and seconds and chooses a one, two or three column display depending on which
 * units are non-zero.
 */
package io.enabl3.android.hold_ui.mapper

import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.model.HoldProgramDayModel
import io.enabl3.android.common_ui.theme.textColor
import io.enabl3.android.common_ui.utils.StringUtils
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel
import io.enabl3.android.hold_ui.model.HoldUiModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class HoldProgramMapper @Inject constructor(
    private val resources: Resources
) {

    /**
     * color only reaches the duration model; isWelcomeHold forces isSelected to true regardless of
     * the domain flag.
     */
    fun toHoldUiModel(
        domainModel: HoldingProgramDomainModel,
        color: Color = textColor,
        isWelcomeHold: Boolean = false
    ): HoldUiModel {
        // perYear and incomeShare scale fractions to percent and truncate toward zero: apy 0.12345
        // gives 12.345, then 12.34, shown as 12.34%. tokens keeps trailing zeros, so 12.5 becomes
        // 12.50.
        return HoldUiModel(
            id = domainModel.id,
            perYear = domainModel.apy.multiply(BigDecimal(100))
                .setScale(2, RoundingMode.DOWN).stripTrailingZeros()
                .let { decimal ->
                    if(decimal > BigDecimal(10000)) {
                        // Only yields above 10000 percent go through StringUtils.formatBigDecimal.
                        StringUtils.formatBigDecimal(decimal) + "%"
                    } else {
                        // toPlainString avoids exponent notation: 0.5 becomes 50.00, is stripped
                        // to 5E+1, and still prints as 50%.
                        decimal.toPlainString() + "%"
                    }
                },
            dayModel = getHoldProgramDayModel(domainModel.durationSeconds, color),
            incomeShare = domainModel.rate.multiply(BigDecimal(100))
                .setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "%",
            tokens = domainModel.amountOnHold.setScale(2, RoundingMode.DOWN).toString(),
            users = domainModel.userCount,
            isSelected = if (isWelcomeHold) true else domainModel.isSelected,
            limited = domainModel.limited,
            maxTokenAmount = domainModel.maxTokenAmount
        )
    }

    private fun getHoldProgramDayModel(durationSeconds: Int, color: Color): HoldProgramDayModel {
        // Each unit is what remains after the larger ones, e.g. 90061 seconds gives 1 day, 1 hour,
        // 1 minute and 1 second.
        val days = durationSeconds / 86400
        val hours = (durationSeconds % 86400) / 3600
        // The remainder modulo 3600 already drops whole days and hours, so it equals the remainder
        // after the hour count.
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60
        // Exactly one non-zero unit gives a single column, e.g. 7200 seconds shows 2 with the
        // hours plural label.
        return if (days > 0 && hours == 0 && minutes == 0 && seconds == 0) {
            HoldProgramDayModel.OneColumn(
                amount = days,
                amountLabel = resources.getQuantityString(R.plurals.days2, days),
                textColor = color
            )
        } else if (hours > 0 && days == 0 && minutes == 0 && seconds == 0) {
            HoldProgramDayModel.OneColumn(
                amount = hours,
                amountLabel = resources.getQuantityString(R.plurals.hours2, hours),
                textColor = color
            )
        } else if (minutes > 0 && days == 0 && hours == 0 && seconds == 0) {
            HoldProgramDayModel.OneColumn(
                amount = minutes,
                amountLabel = resources.getQuantityString(R.plurals.minutes2, minutes),
                textColor = color
            )
        } else if (seconds > 0 && days == 0 && hours == 0 && minutes == 0) {
            // Seconds use a fixed string rather than a plural resource, so the label does not
            // change with the count.
            HoldProgramDayModel.OneColumn(
                amount = seconds,
                amountLabel = resources.getString(R.string.sec),
                textColor = color
            )
        } else if (days > 0 && hours > 0 && minutes == 0 && seconds == 0) {
            // Two adjacent non-zero units with the rest zero give two columns, e.g. 93600 seconds
            // shows 1 day and 2 hours.
            HoldProgramDayModel.TwoColumns(
                amount1 = days,
                amount1Label = resources.getQuantityString(R.plurals.days2, days),
                amount2 = hours,
                amount2Label = resources.getQuantityString(R.plurals.hours2, hours),
                textColor = color
            )
        } else if (hours > 0 && minutes > 0 && days == 0 && seconds == 0) {
            HoldProgramDayModel.TwoColumns(
                amount1 = hours,
                amount1Label = resources.getQuantityString(R.plurals.hours2, hours),
                amount2 = minutes,
                amount2Label = resources.getQuantityString(R.plurals.minutes2, minutes),
                textColor = color
            )
        } else if (minutes > 0 && seconds > 0 && days == 0 && hours == 0) {
            HoldProgramDayModel.TwoColumns(
                amount1 = minutes,
                amount1Label = resources.getQuantityString(R.plurals.minutes2, minutes),
                amount2 = seconds,
                amount2Label = resources.getString(R.string.sec),
                textColor = color
            )
        } else {
            // Every other mix lands here as days, hours and minutes, with seconds dropped. For
            // example, 90061 seconds shows 1, 1, 1, 86460 seconds shows 1, 0, 1, and zero shows 0,
            // 0, 0.
            HoldProgramDayModel.ThreeColumns(
                amount1 = days,
                amount1Label = resources.getQuantityString(R.plurals.days2, days),
                amount2 = hours,
                amount2Label = resources.getQuantityString(R.plurals.hours2, hours),
                amount3 = minutes,
                amount3Label = resources.getQuantityString(R.plurals.minutes2, minutes),
                textColor = color
            )
        }
    }
}
