/*
 * Converts the hold endpoints' data-source models into domain models. Programs are copied field
 * for field. For an active hold, createdAt and endDate are each formatted for display, parsed into
 * Dates and combined into a duration by CommonTimeUtils.
 */
package io.enabl3.android.hold_data.mapper

import io.enabl3.android.common_data.utils.CommonTimeUtils
import io.enabl3.android.datasource.model.response.ActiveHoldDataSourceModel
import io.enabl3.android.datasource.model.response.HoldProgramDataSourceModel
import io.enabl3.android.hold_domain.model.ActiveHoldingDomainModel
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel

object HoldMapper {

    /**
     * isSelected is not mapped, so every loaded program starts unselected.
     */
    fun toDomainModel(program: HoldProgramDataSourceModel) = HoldingProgramDomainModel(
        id = program.id,
        apy = program.apy,
        rate = program.rate,
        durationSeconds = program.durationSeconds,
        amountOnHold = program.amountOnHold,
        userAmountOnHold = program.userAmountOnHold,
        userCount = program.userCount,
        limited = program.limited,
        maxTokenAmount = program.maxTokenAmount,
    )

    /** The hold starts when it is created; both dates are shown as days ("dd.MM.yyyy"). */
    fun toDomainModel(hold: ActiveHoldDataSourceModel) = ActiveHoldingDomainModel(
        id = hold.id,
        createdAt = CommonTimeUtils.formatCreatedDate(hold.createdAt),
        rate = hold.rate,
        endDateString = CommonTimeUtils.formatCreatedDate(hold.endDate),
        programDuration = CommonTimeUtils.calculateHoldProgramDuration(hold.createdAt, hold.endDate),
        startDate = CommonTimeUtils.parseHoldDate(hold.createdAt),
        endDate = CommonTimeUtils.parseHoldDate(hold.endDate),
        amountOnHold = hold.amountOnHold,
        rewardAmount = hold.rewardAmount,
    )
}
