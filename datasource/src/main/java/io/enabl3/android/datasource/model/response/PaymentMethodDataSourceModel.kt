/*
 * Item of GET rewards/payment-methods: a walletType with name and balance.
 */
package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

data class PaymentMethodDataSourceModel(val walletType: String, val name: String, val balance: BigDecimal)
