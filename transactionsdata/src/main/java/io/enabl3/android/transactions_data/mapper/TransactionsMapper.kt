/*
 * Converts transaction records from the data source layer into domain models, with one function
 * for list entries and one for the details view. Both keep the raw createdAt string and also store
 * a date parsed from it by CommonTimeUtils.parseTransactionDate. All other fields are copied
 * unchanged. The class holds no state, so its functions can be called in any order.
 */
package io.enabl3.android.transactions_data.mapper

import io.enabl3.android.common_data.utils.CommonTimeUtils
import io.enabl3.android.datasource.model.response.TransactionDataSourceModel
import io.enabl3.android.datasource.model.response.TransactionDetailDataSourceModel
import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import javax.inject.Inject

class TransactionsMapper @Inject constructor(
) {

    /**
     * The repository calls this once for each item of every page that the transaction list loads.
     */
    fun dataSourceToDomainModel(
        transaction: TransactionDataSourceModel
    ): TransactionDomainModel.Transaction {
        return TransactionDomainModel.Transaction(
            id = transaction.id,
            createdAtString = transaction.createdAt,
            createdDate = CommonTimeUtils.parseTransactionDate(transaction.createdAt),
            title = transaction.title,
            type = transaction.type,
            status = transaction.status,
            tokenAmount = transaction.tokenAmount,
        )
    }

    /**
     * Always returns the Loaded variant. The repository builds the Error variants itself and calls
     * this only when a response arrives with a body.
     */
    fun detailsDataSourceToDomainModel(
        dataSourceModel: TransactionDetailDataSourceModel
    ): TransactionDetailsDomainModel.Loaded {
        return TransactionDetailsDomainModel.Loaded(
            id = dataSourceModel.id,
            createdDateString = dataSourceModel.createdAt,
            createdDate = CommonTimeUtils.parseTransactionDate(dataSourceModel.createdAt),
            type = dataSourceModel.type,
            status = dataSourceModel.status,
            tokenAmount = dataSourceModel.tokenAmount,
            usdtAmount = dataSourceModel.usdtAmount,
            missionName = dataSourceModel.missionName,
            rewardName = dataSourceModel.rewardName,
            custom = dataSourceModel.custom,
            programName = dataSourceModel.programName,
            programRate = dataSourceModel.programRate,
            holdGainPercents = dataSourceModel.holdGainPercents,
            tokenAmountOnHold = dataSourceModel.tokenAmountOnHold
        )
    }

}
