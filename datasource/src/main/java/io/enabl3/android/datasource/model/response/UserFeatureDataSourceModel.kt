/*
 * Item of GET user/features: a feature code, its name and enabled flag.
 */
package io.enabl3.android.datasource.model.response

data class UserFeatureDataSourceModel(
    val id: String,
    val code: String,
    val name: String,
    val description: String,
    val enabled: Boolean,
)
