/*
 * Body of POST crypto/withdraw: destination address, amount, walletType string.
 */
package io.enabl3.android.datasource.model.request

import java.math.BigDecimal

data class CryptoWithdrawalRequestBody(val walletAddress: String, val amount: BigDecimal, val walletType: String)
