/*
 * Carries one transaction's details as display-ready values: amounts, rates, dates and names are
 * plain strings, while the transaction type and icon resource id stay typed.
 */
package io.enabl3.android.transactions_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.base.model.TransactionType

@Immutable
data class TransactionDetailsUiModel(
    val id: String,
    val date: String,
    val typeName: String,
    val type: TransactionType,
    val iconResId: Int,
    val status: String,
    val tokenAmount: String,
    val usdtAmount: String,
    val missionName: String,
    val rewardName: String,
    val custom: Boolean,
    val programName: String,
    val programRate: String,
    val holdGainPercents: String,
    val tokenAmountOnHold: String,
    val tokenAmountReward: String,
    val exchangeRate: String,
)
