/*
 * Body of POST hold: program id, amount and walletType string.
 */
package io.enabl3.android.datasource.model.request

import java.math.BigDecimal

data class CreateHoldRequestBody(val programId: String, val amount: BigDecimal, val walletType: String)
