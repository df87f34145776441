package io.enabl3.android.datasource.model.request

import java.math.BigDecimal

/** transferIn: from the web3 wallet into the widget wallet; otherwise the other way. */
data class TransferRequestBody(val amount: BigDecimal, val transferIn: Boolean)
