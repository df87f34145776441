package io.enabl3.android.cryptowithdrawal_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import java.math.BigDecimal

sealed class CryptoWithdrawalScreenDataDomainModel {
    /**
     * commission is the withdrawal commission in percent of the amount.
     */
    data class Success(val networkName: String, val commission: BigDecimal) : CryptoWithdrawalScreenDataDomainModel()
    data class Error(val exception: DomainException) : CryptoWithdrawalScreenDataDomainModel()
}
