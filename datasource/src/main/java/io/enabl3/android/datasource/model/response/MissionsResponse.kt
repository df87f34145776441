/*
 * Answer of GET missions: a total and the list, which can be shorter than total when a limit is
 * sent.
 */
package io.enabl3.android.datasource.model.response

import java.math.BigDecimal

data class MissionsResponse(val total: Int, val missions: List<MissionDataSourceModel>)

data class MissionDataSourceModel(
    val id: String,
    val name: String,
    val description: String,
    val rewardAmount: BigDecimal,
    val imageUrl: String?,
    /** "yyyy-MM-dd HH:mm" */
    val dueDate: String,
)
