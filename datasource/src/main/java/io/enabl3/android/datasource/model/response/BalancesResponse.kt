package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

/** Free amount and amount on hold of each wallet; web3 is null while the user has no web3 wallet. */
data class BalancesResponse(val widget: BalanceDataSourceModel, val web3: BalanceDataSourceModel?)

data class BalanceDataSourceModel(val amount: BigDecimal, val amountOnHold: BigDecimal)
