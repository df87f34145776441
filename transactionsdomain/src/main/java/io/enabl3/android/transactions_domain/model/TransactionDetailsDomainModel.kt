/*
 * Holds the outcome of loading one transaction's details as either a Loaded record or an Error.
 * Because the interface is sealed, callers can branch exhaustively over the two cases.
 */
package io.enabl3.android.transactions_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import java.math.BigDecimal
import java.util.Date

sealed interface TransactionDetailsDomainModel {

    /**
     * The id, both date forms, type and status are never null, while every amount, name, custom
     * and program field is nullable, so readers must handle null.
     */
    data class Loaded(
        val id: String,
        val createdDateString: String,
        val createdDate: Date,
        val type: String,
        val status: String,
        val tokenAmount: BigDecimal?,
        val usdtAmount: BigDecimal?,
        val missionName: String?,
        val rewardName: String?,
        val custom: Boolean?,
        val programName: String?,
        val programRate: BigDecimal?,
        val holdGainPercents: BigDecimal?,
        val tokenAmountOnHold: BigDecimal?
    ) : TransactionDetailsDomainModel

    /**
     * Unlike FiltersDataDomainModel.Error, this accepts any DomainException, including
     * GetTransactionDetailsException.
     */
    data class Error(val exception: DomainException) : TransactionDetailsDomainModel
}
