/*
 * Copies the three commission values of a transfer commissions response, in order, into a success
 * domain model without checking or converting them.
 */
package io.enabl3.android.common_data.mapper

import io.enabl3.android.common_domain.model.CommissionsDomainModel
import io.enabl3.android.datasource.model.response.TransferCommissionsResponse

object CommissionsMapper {

    fun toDomainModel(response: TransferCommissionsResponse): CommissionsDomainModel.Success {
        return CommissionsDomainModel.Success(
            response.transferOut,
            response.transferIn,
            response.cryptoWithdraw
        )
    }
}
