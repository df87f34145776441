/*
 * Groups withdrawal display text, an icon id and a button flag into one Compose state value.
 */
package io.enabl3.android.cryptowithdrawal_ui.model

import androidx.compose.runtime.Immutable

/**
 * Lets Compose skip recomposition when an equal instance is passed.
 */
@Immutable
data class CryptoWithdrawalUiModel(
    val walletAddress: String,
    val networkName: String,
    val networkIconResId: Int,
    val amount: String,
    val tokenName: String,
    val transactionFee: String,
    val applyButtonEnabled: Boolean,
)
