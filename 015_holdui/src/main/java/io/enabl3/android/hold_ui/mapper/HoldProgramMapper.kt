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
     * isWelcomeHold forces the program to show as selected, whatever the domain flag says.
     */
    fun toHoldUiModel(
        domainModel: HoldingProgramDomainModel,
        color: Color = textColor,
        isWelcomeHold: Boolean = false
    ): HoldUiModel {
        // apy and rate are fractions scaled to percent and truncated, not rounded, to two places.
        // For example, 0.12345 becomes "12.34%" and 0.05 becomes "5%". available always keeps two
        // decimals with no stripping, so 3 becomes "3.00".
        return HoldUiModel(
            id = domainModel.id,
            apy = domainModel.apy.multiply(BigDecimal(100))
                .setScale(2, RoundingMode.DOWN).stripTrailingZeros()
                .let { decimal ->
                    if(decimal > BigDecimal(10000)) {
                        StringUtils.formatBigDecimal(decimal) + "%"
                    } else {
                        // toPlainString is needed because stripTrailingZeros turns 100 into 1E+2,
                        // which would otherwise print as "1E+2%".
                        decimal.toPlainString() + "%"
                    }
                },
            periodDays = getHoldProgramDayModel(domainModel.durationSeconds, color),
            amount = domainModel.rate.multiply(BigDecimal(100))
                .setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "%",
            available = domainModel.amountOnHold.setScale(2, RoundingMode.DOWN).toString(),
            participants = domainModel.userCount,
            isSelected = if (isWelcomeHold) true else domainModel.isSelected,
            isLimited = domainModel.limited,
            maxTokenAmount = domainModel.maxTokenAmount
        )
    }

    /**
     * Splits a duration into days, hours, minutes and seconds. Only the nonzero parts are shown,
     * and only when they form one of the handled shapes. For example, 93600 seconds is 1 day 2
     * hours, which gives two columns.
     */
    private fun getHoldProgramDayModel(durationSeconds: Int, color: Color): HoldProgramDayModel {
        val days = durationSeconds / 86400
        val hours = (durationSeconds % 86400) / 3600
        // Uses the remainder after whole hours, so 3725 seconds gives 1 hour, 2 minutes and 5
        // seconds.
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60
        return if (days > 0 && hours == 0 && minutes == 0 && seconds == 0) {
            HoldProgramDayModel.OneColumn(
                value = days,
                label = resources.getQuantityString(R.plurals.days2, days),
                color = color
            )
        } else if (hours > 0 && days == 0 && minutes == 0 && seconds == 0) {
            HoldProgramDayModel.OneColumn(
                value = hours,
                label = resources.getQuantityString(R.plurals.hours2, hours),
                color = color
            )
        } else if (minutes > 0 && days == 0 && hours == 0 && seconds == 0) {
            HoldProgramDayModel.OneColumn(
                value = minutes,
                label = resources.getQuantityString(R.plurals.minutes2, minutes),
                color = color
            )
        } else if (seconds > 0 && days == 0 && hours == 0 && minutes == 0) {
            // Seconds use a fixed label with no plural form.
            HoldProgramDayModel.OneColumn(
                value = seconds,
                label = resources.getString(R.string.sec),
                color = color
            )
        } else if (days > 0 && hours > 0 && minutes == 0 && seconds == 0) {
            HoldProgramDayModel.TwoColumns(
                value1 = days,
                label1 = resources.getQuantityString(R.plurals.days2, days),
                value2 = hours,
                label2 = resources.getQuantityString(R.plurals.hours2, hours),
                color = color
            )
        } else if (hours > 0 && minutes > 0 && days == 0 && seconds == 0) {
            HoldProgramDayModel.TwoColumns(
                value1 = hours,
                label1 = resources.getQuantityString(R.plurals.hours2, hours),
                value2 = minutes,
                label2 = resources.getQuantityString(R.plurals.minutes2, minutes),
                color = color
            )
        } else if (minutes > 0 && seconds > 0 && days == 0 && hours == 0) {
            HoldProgramDayModel.TwoColumns(
                value1 = minutes,
                label1 = resources.getQuantityString(R.plurals.minutes2, minutes),
                value2 = seconds,
                label2 = resources.getString(R.string.sec),
                color = color
            )
        } else {
            // Fallback for every other mix, including zero, negative input, days with minutes, or
            // hours with seconds. Seconds are never shown here, so 90061 seconds displays as 1 day
            // 1 hour 1 minute.
            HoldProgramDayModel.ThreeColumns(
                value1 = days,
                label1 = resources.getQuantityString(R.plurals.days2, days),
                value2 = hours,
                label2 = resources.getQuantityString(R.plurals.hours2, hours),
                value3 = minutes,
                label3 = resources.getQuantityString(R.plurals.minutes2, minutes),
                color = color
            )
        }
    }
}
