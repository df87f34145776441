/*
 * Bundles everything the hold screen renders into one snapshot: balance and token, the general and
 * active hold lists, input and create-button state, refresh and selection flags, and the optional
 * welcome hold.
 */
package io.enabl3.android.hold_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.common_presentation.states.CreateHoldButtonState
import java.math.BigDecimal

/**
 * Marking it immutable lets Compose skip recomposing readers when an equal snapshot arrives, so
 * changes must come as a new copy rather than by mutating the lists inside.
 */
@Immutable
data class HoldScreenDataUiModel(
    val balance: BigDecimal,
    val tokenName: String,
    val generalHoldsList: List<HoldUiModel>,
    val activeHoldsList: List<ActiveHoldUiModel>,
    val selectedSegmentControlPosition: Int,
    val inputFieldEnabled: Boolean,
    val inputFieldValue: String,
    val createHoldButtonState: CreateHoldButtonState,
    val shareOfThePool: String,
    val isRefreshing: Boolean,
    val web3Selected: Boolean,
    val isWelcomeStakingAvailable: Boolean,
    val welcomeHoldModel: HoldUiModel?,
    val isInstantHoldExists: Boolean,
)
