/*
 * Turns a list of user feature records into a domain result, matching each code string to a
 * feature type by its exact enum name. Any exception while mapping discards the whole list and
 * returns an error that holds a feature exception.
 */
package io.enabl3.android.common_data.mapper

import io.enabl3.android.common_domain.exception.GetFeaturesException
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.common_domain.model.UserFeatureDomainModel
import io.enabl3.android.datasource.model.response.UserFeatureDataSourceModel

object UserFeaturesMapper {

    fun toDomainModel(
        dataSourceModel: List<UserFeatureDataSourceModel>
    ): GetUserFeaturesDomainModel {
        return try {
            val list = dataSourceModel.map {
                // Unknown feature codes fall back to UNDEFINED
                val codeModel = try {
                    // valueOf is case-sensitive, so a code that differs only in letter case also
                    // becomes UNDEFINED.
                    FeatureTypeDomainModel.valueOf(it.code)
                } catch (e: Exception) {
                    FeatureTypeDomainModel.UNDEFINED
                }

                UserFeatureDomainModel(
                    it.id,
                    codeModel,
                    it.name,
                    it.description,
                    it.enabled
                )
            }
            // An empty input list gives a success with an empty list.
            GetUserFeaturesDomainModel.Success(list)
        } catch (e: Exception) {
            GetUserFeaturesDomainModel.Error(GetFeaturesException())
        }
    }
}
