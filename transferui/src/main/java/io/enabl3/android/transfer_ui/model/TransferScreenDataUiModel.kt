/*
 * Carries the transfer screen's display state as ready-made strings, icon resource ids and flags,
 * passed as one value to the transfer composables.
 */
package io.enabl3.android.transfer_ui.model

import androidx.compose.runtime.Immutable

/**
 * Marking the class immutable lets Compose skip recomposing readers when an equal instance is
 * passed again.
 */
@Immutable
data class TransferScreenDataUiModel(
    val widgetBalance: String,
    val web3Balance: String,
    val tokenName: String,
    val amount: String,
    val transactionFee: String,
    val continueButtonEnabled: Boolean,
    val widgetTitle: String,
    val web3Title: String,
    val widgetIconResId: Int,
    val web3IconResId: Int,
    val transferIn: Boolean,
    val confirmation: Boolean,
)
