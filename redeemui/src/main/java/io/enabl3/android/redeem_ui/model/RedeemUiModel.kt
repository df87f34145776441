/*
 * Carries one redeemable item's display fields, all as strings, marked immutable for Compose.
 */
package io.enabl3.android.redeem_ui.model

import androidx.compose.runtime.Immutable

@Immutable
data class RedeemUiModel(
    val id: String,
    val title: String,
    val description: String,
    val type: String,
    val imageUrl: String,
    val rewardAmount: String
)
