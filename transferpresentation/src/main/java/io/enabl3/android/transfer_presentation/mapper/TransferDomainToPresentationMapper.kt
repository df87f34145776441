package io.enabl3.android.transfer_presentation.mapper

import io.enabl3.android.transfer_domain.model.TransferScreenDataDomainModel
import io.enabl3.android.transfer_presentation.model.TransferScreenState
import java.math.BigDecimal
import javax.inject.Inject

class TransferDomainToPresentationMapper @Inject constructor(
    private val exceptionMapper: TransferExceptionToPresentationMapper,
) {
    /**
     * A successful load always starts a fresh form: zero amount and fee, no confirmation, the
     * route's direction. Balances and commissions pass through unchanged. Errors go through
     * exceptionMapper.
     */
    fun toPresentation(domainModel: TransferScreenDataDomainModel, transferIn: Boolean): TransferScreenState =
        when (domainModel) {
            is TransferScreenDataDomainModel.Success -> TransferScreenState.Loaded(
                widgetBalance = domainModel.widgetBalance,
                web3Balance = domainModel.web3Balance,
                transferAmount = BigDecimal.ZERO,
                commissions = domainModel.commissions,
                confirmation = false,
                calculatedFee = BigDecimal.ZERO,
                transferIn = transferIn
            )

            is TransferScreenDataDomainModel.Error -> TransferScreenState.Error(
                error = exceptionMapper.toPresentation(domainModel.exception)
            )
        }
}
