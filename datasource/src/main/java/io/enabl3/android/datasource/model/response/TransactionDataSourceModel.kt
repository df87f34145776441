/*
 * Item of GET transactions; type and status stay raw strings, and tokenAmount may be null.
 */
package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

data class TransactionDataSourceModel(
    val id: String,
    val createdAt: String,
    val title: String,
    val type: String,
    val status: String,
    val tokenAmount: BigDecimal?,
)
