/*
 * Models the transfer screen as one of three states: loading, an error holding a presentation
 * error, or loaded data with balances, entered amount, commissions, computed fee, and confirmation
 * and direction flags.
 */
package io.enabl3.android.transfer_presentation.model

import io.enabl3.android.common_domain.model.CommissionsDomainModel
import java.math.BigDecimal

sealed class TransferScreenState {
    data object Loading : TransferScreenState()
    data class Loaded(
        val widgetBalance: BigDecimal,
        val web3Balance: BigDecimal,
        val transferAmount: BigDecimal,
        val commissions: CommissionsDomainModel.Success,
        val confirmation: Boolean,
        val calculatedFee: BigDecimal,
        val transferIn: Boolean
    ) : TransferScreenState()
    data class Error(val error: TransferErrorPresentationModel) : TransferScreenState()
}
