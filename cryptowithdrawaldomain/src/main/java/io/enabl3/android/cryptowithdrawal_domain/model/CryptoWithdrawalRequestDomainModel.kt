/*
 * One withdrawal's destination address and amount, with the fee not included.
 */
package io.enabl3.android.cryptowithdrawal_domain.model

import java.math.BigDecimal

data class CryptoWithdrawalRequestDomainModel(
    val walletAddress: String,
    val amount: BigDecimal
)
