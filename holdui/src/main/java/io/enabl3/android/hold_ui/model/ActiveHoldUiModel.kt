package io.enabl3.android.hold_ui.model

import androidx.compose.runtime.Immutable
import java.util.Date

/**
 * Compose treats instances as never changing; amounts and durations arrive as preformatted display
 * strings.
 */
@Immutable
data class ActiveHoldUiModel(
    val id: String,
    val createdDateString: String,
    val gain: String,
    val timeLeft: String,
    val programDuration: String,
    val endDate: Date,
    val startDate: Date,
    val holdAmount: String,
    val earnedAmount: String
) {
    /** The hold's server id, as its list key uses it. */
    val holdUid: String get() = id

    /** The instant (welcome) kind of hold, which lasts under a minute, while one exists. */
    fun isMinimumPendingHold(isInstantHoldExists: Boolean): Boolean =
        isInstantHoldExists && endDate.time - startDate.time < 60_000
}
