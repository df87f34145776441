package io.enabl3.android.missions_ui.model

import androidx.compose.runtime.Immutable

/**
 * Every field but id is display text: rewardAmount is e.g. "50 TKN", timeLeft e.g. "2 days left".
 */
@Immutable
data class MissionUiModel(
    val id: String,
    val title: String,
    val description: String,
    val rewardAmount: String,
    val timeLeft: String,
)
