/*
 * Names the three states a transaction can be in as a closed enum set.
 */
package io.enabl3.android.transactions_domain.model

enum class TransactionStatus {
    PENDING, SUCCESS, FAILED
}
