/*
 * An injectable mapper that copies a user info record field by field into a success domain model.
 */
package io.enabl3.android.common_data.mapper

import io.enabl3.android.common_domain.model.UserInfoDomainModel
import io.enabl3.android.datasource.model.response.UserInfoDataSourceModel
import javax.inject.Inject

class UserInfoMapper @Inject constructor() {

    /**
     * Only the first visit date is changed: a null value becomes an empty string. Every other
     * field passes through unchanged in constructor order, so this list must follow the domain
     * model's parameter order.
     */
    fun toDomainModel(dataSourceModel: UserInfoDataSourceModel): UserInfoDomainModel.Success {
        return UserInfoDomainModel.Success(
            dataSourceModel.operatorId,
            dataSourceModel.userId,
            dataSourceModel.operatorName,
            dataSourceModel.operatorToken,
            dataSourceModel.operatorTokenPrice,
            dataSourceModel.internalCurrencyName,
            dataSourceModel.internalCurrencyRate,
            dataSourceModel.language,
            dataSourceModel.hasWeb3Wallet,
            dataSourceModel.firstVisitDate.orEmpty(),
            dataSourceModel.referrerReferralRewardAmount,
            dataSourceModel.inviteeReferralRewardAmount,
            dataSourceModel.hasNewFriendsJoinedByReferral
        )
    }
}
