/*
 * Item of GET rewards; status stays a raw string, and imageUrl may be null.
 */
package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

data class RewardDataSourceModel(
    val id: String,
    val name: String,
    val description: String,
    val status: String,
    val imageUrl: String?,
    val amount: BigDecimal,
)
