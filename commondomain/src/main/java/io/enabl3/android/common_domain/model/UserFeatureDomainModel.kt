/*
 * One feature from the server; enabled is nullable, so test it with == true.
 */
package io.enabl3.android.common_domain.model

data class UserFeatureDomainModel(
    val id: String,
    val code: FeatureTypeDomainModel,
    val name: String,
    val description: String?,
    val enabled: Boolean?
)
