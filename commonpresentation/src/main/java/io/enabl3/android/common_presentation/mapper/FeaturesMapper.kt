/*
 * Converts domain feature types into the presentation FeatureType enum, either one at a time or
 * element by element across a list.
 */
package io.enabl3.android.common_presentation.mapper

import io.enabl3.android.base.model.FeatureType
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import javax.inject.Inject

class FeaturesMapper @Inject constructor() {
    /**
     * Matches by constant name; valueOf throws IllegalArgumentException if FeatureType has no
     * constant with exactly that name.
     */
    fun toPresentation(featureTypeDomainModel: FeatureTypeDomainModel): FeatureType =
        FeatureType.valueOf(featureTypeDomainModel.name)

    fun listToPresentation(featureTypeDomainModelList: List<FeatureTypeDomainModel>): List<FeatureType> =
        featureTypeDomainModelList.map { toPresentation(it) }
}
