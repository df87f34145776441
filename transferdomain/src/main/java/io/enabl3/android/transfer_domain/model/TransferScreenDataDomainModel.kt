/*
 * Data the transfer screen loads. Success holds both wallet balances and the commission rates, and
 * Error holds the exception of the first part that failed.
 */
package io.enabl3.android.transfer_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.common_domain.model.CommissionsDomainModel
import java.math.BigDecimal

sealed class TransferScreenDataDomainModel {
    data class Success(
        val widgetBalance: BigDecimal,
        val web3Balance: BigDecimal,
        val commissions: CommissionsDomainModel.Success
    ) : TransferScreenDataDomainModel()

    data class Error(val exception: DomainException) : TransferScreenDataDomainModel()
}
