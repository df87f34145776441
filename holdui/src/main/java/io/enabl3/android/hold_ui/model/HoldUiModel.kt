package io.enabl3.android.hold_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.common_ui.model.HoldProgramDayModel
import java.math.BigDecimal

/**
 * Model for holding view.
 */
@Immutable
data class HoldUiModel(
    val id: String,
    val perYear: String,
    val incomeShare: String,
    val tokens: String,
    val users: Int,
    val dayModel: HoldProgramDayModel,
    val isSelected: Boolean,
    val limited: Boolean,
    val maxTokenAmount: BigDecimal,
)
