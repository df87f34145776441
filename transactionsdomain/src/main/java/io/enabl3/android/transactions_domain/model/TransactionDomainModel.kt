/*
 * Lists the rows of a transaction list. Because the class is sealed, a `when` over it needs only
 * these two cases.
 */
package io.enabl3.android.transactions_domain.model

import java.math.BigDecimal
import java.util.Date

sealed class TransactionDomainModel {

    /**
     * `tokenAmount` is nullable, so code that reads it must handle a missing amount.
     */
    data class Transaction(
        val id: String,
        val title: String,
        val createdAtString: String,
        val createdDate: Date,
        val type: String,
        val status: String,
        val tokenAmount: BigDecimal?
    ) : TransactionDomainModel()

    data class Separator(val date: Date): TransactionDomainModel()
}
