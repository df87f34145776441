/*
 * Pairs a deposit network name with its wallet address for display.
 */
package io.enabl3.android.cryptodeposit_ui.model

import androidx.compose.runtime.Immutable

/**
 * Lets Compose treat equal instances as unchanged and skip recomposition.
 */
@Immutable
data class CryptoDepositUiModel(
    val networkName: String,
    val walletAddress: String
)
