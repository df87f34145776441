package io.enabl3.android.transfer_domain.model

import java.math.BigDecimal

/**
 * transferIn: from the web3 wallet into the widget wallet; otherwise the other way.
 */
data class CreateTransferRequestDomainModel(
    val amount: BigDecimal,
    val transferIn: Boolean
)
