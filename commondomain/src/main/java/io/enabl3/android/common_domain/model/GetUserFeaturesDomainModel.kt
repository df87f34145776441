/*
 * Either the full feature list, including disabled entries and those whose enabled is null, or an
 * Error.
 */
package io.enabl3.android.common_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException

sealed class GetUserFeaturesDomainModel {
    data class Success(val userFeatures: List<UserFeatureDomainModel>) : GetUserFeaturesDomainModel()
    data class Error(val exception: DomainException) : GetUserFeaturesDomainModel()
}
