/*
 * Outcome of a withdrawal: Success carries nothing, and Error wraps a CryptoWithdrawalException
 * whose text may be null.
 */
package io.enabl3.android.cryptowithdrawal_domain.model

import io.enabl3.android.cryptowithdrawal_domain.exception.CryptoWithdrawalException

sealed class CryptoWithdrawalResultDomainModel {
    data object Success : CryptoWithdrawalResultDomainModel()
    data class Error(val exception: CryptoWithdrawalException) : CryptoWithdrawalResultDomainModel()
}
