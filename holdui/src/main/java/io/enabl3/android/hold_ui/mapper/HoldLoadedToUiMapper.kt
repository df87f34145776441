/*
 * Builds the single UI model for the loaded hold screen from HoldScreenState.Loaded and formats
 * its numbers into display strings. The general program list and the optional welcome hold both go
 * through HoldProgramMapper with a color chosen here, while active holds are built directly into
 * ActiveHoldUiModel. Every decimal is truncated with RoundingMode.DOWN, never rounded.
 */
package io.enabl3.android.hold_ui.mapper

import android.content.res.Resources
import io.enabl3.android.common_ui.theme.holdProgramColor1
import io.enabl3.android.common_ui.theme.holdProgramColor2
import io.enabl3.android.common_ui.theme.holdProgramColor3
import io.enabl3.android.common_ui.theme.textColor
import io.enabl3.android.common_ui.utils.TimeUtils
import io.enabl3.android.hold_presentation.model.HoldScreenState
import io.enabl3.android.hold_ui.model.ActiveHoldUiModel
import io.enabl3.android.hold_ui.model.HoldScreenDataUiModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class HoldLoadedToUiMapper @Inject constructor(
    private val resources: Resources,
    private val holdProgramMapper: HoldProgramMapper,
) {
    fun toUi(loadedState: HoldScreenState.Loaded): HoldScreenDataUiModel {
        // Only the first program flagged isSelected counts. With none selected this is null, and
        // the user-share branch below cannot apply.
        val selectedHold = loadedState.generalHoldsList.firstOrNull { it.isSelected }
        // Share being entered, else the user's current share in the selected program
        val shareOfThePool =
            if (loadedState.inputFieldEnabled && loadedState.inputFieldValue.isNotEmpty()) {
                // Truncated to two places, so 12.3456 shows as "12.34%". Input that is non-empty
                // but disabled skips this branch and ends at "0%", because the next branch needs
                // empty input.
                val currentShareOfThePool = loadedState.shareOfThePool
                "${currentShareOfThePool.setScale(2, RoundingMode.DOWN)}%"
            } else if (
                loadedState.inputFieldValue.isEmpty() &&
                selectedHold != null &&
                selectedHold.userAmountOnHold > BigDecimal.ZERO
            ) {
                // Computed in doubles, then truncated to four places. A user holding 250 in a pool
                // of 1000 gives 0.25 * 100 = 25.0, shown as "25.0000%".
                val currentUserHold = (BigDecimal(
                    selectedHold.userAmountOnHold.toDouble() / selectedHold.amountOnHold.toDouble() * 100
                )).setScale(4, RoundingMode.DOWN)
                "$currentUserHold%"
            } else "0%"
        // Whole units only, so 1234.99 becomes 1234.
        val balance = loadedState.balance.setScale(0, RoundingMode.DOWN)
        val tokenName = loadedState.tokenName
        val generalHolds = loadedState.generalHoldsList.mapIndexed { index, program ->
            val color = when (index) {
                0 -> holdProgramColor1
                1 -> holdProgramColor2
                2 -> holdProgramColor3
                else -> textColor
            }
            holdProgramMapper.toHoldUiModel(domainModel = program, color = color)
        }
        // Gain treats rate as a fraction, so 0.0525 becomes "5.2500%". The hold amount is
        // truncated to two places and the reward to four, and each is followed by the token name.
        val activeHolds = loadedState.activeHoldsList.map {
            ActiveHoldUiModel(
                id = it.id,
                createdDateString = it.createdAt,
                gain = "${it.rate.multiply(BigDecimal(100)).setScale(4, RoundingMode.DOWN)}%",
                timeLeft = it.endDateString,
                programDuration = TimeUtils.getFormattedProgramDurationString(
                    resources = resources,
                    pair = it.programDuration,
                ),
                endDate = it.endDate,
                startDate = it.startDate,
                holdAmount = "${it.amountOnHold.setScale(2, RoundingMode.DOWN)} ${loadedState.tokenName}",
                earnedAmount = "${it.rewardAmount.setScale(4, RoundingMode.DOWN)} ${loadedState.tokenName}",
            )
        }
        // A null welcome model stays null. Otherwise it always uses the first program color and is
        // flagged as a welcome hold.
        val welcomeHoldModel = loadedState.welcomeHoldModel?.let {
            holdProgramMapper.toHoldUiModel(
                domainModel = it,
                color = holdProgramColor1,
                isWelcomeHold = true,
            )
        }
        return HoldScreenDataUiModel(
            balance = balance,
            tokenName = tokenName,
            generalHoldsList = generalHolds,
            activeHoldsList = activeHolds,
            selectedSegmentControlPosition = loadedState.selectedSegmentControlPosition,
            inputFieldEnabled = loadedState.inputFieldEnabled,
            inputFieldValue = loadedState.inputFieldValue,
            createHoldButtonState = loadedState.createHoldButtonState,
            shareOfThePool = shareOfThePool,
            isRefreshing = loadedState.isRefreshing,
            web3Selected = loadedState.web3Selected,
            isWelcomeStakingAvailable = loadedState.isWelcomeStakingAvailable,
            welcomeHoldModel = welcomeHoldModel,
            isInstantHoldExists = loadedState.isInstantHoldExists,
        )
    }
}
