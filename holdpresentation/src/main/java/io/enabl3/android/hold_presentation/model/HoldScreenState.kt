package io.enabl3.android.hold_presentation.model

import io.enabl3.android.common_presentation.states.CreateHoldButtonState
import io.enabl3.android.hold_domain.model.ActiveHoldingDomainModel
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel
import java.math.BigDecimal

sealed class HoldScreenState {
    data object Loading : HoldScreenState()

    /**
     * The chosen program is the one flagged isSelected in generalHoldsList. shareOfThePool is the
     * percentage of the chosen program's pool that the user would hold with the typed amount.
     */
    data class Loaded(
        val generalHoldsList: List<HoldingProgramDomainModel>,
        val activeHoldsList: List<ActiveHoldingDomainModel>,
        val inputFieldEnabled: Boolean,
        val inputFieldValue: String,
        val shareOfThePool: BigDecimal,
        val balance: BigDecimal,
        val tokenName: String,
        val welcomeHoldModel: HoldingProgramDomainModel?,
        val selectedSegmentControlPosition: Int,
        val createHoldButtonState: CreateHoldButtonState,
        val isRefreshing: Boolean,
        val web3Selected: Boolean,
        val isWelcomeStakingAvailable: Boolean,
        /** The user's welcome hold is running. */
        val isInstantHoldExists: Boolean,
    ) : HoldScreenState()

    data class Error(val error: HoldErrorPresentationModel) : HoldScreenState()
}
