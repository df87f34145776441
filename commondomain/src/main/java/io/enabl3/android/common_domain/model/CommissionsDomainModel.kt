/*
 * Either the three rates or an Error. A rate fits CalculateFeeUseCase's commission: 1.5 with an
 * amount of 200 gives a fee of 3.0000.
 */
package io.enabl3.android.common_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import java.math.BigDecimal

/**
 * Commission rates in percent of the amount moved.
 */
sealed class CommissionsDomainModel {
    data class Success(
        val transferOut: BigDecimal,
        val transferIn: BigDecimal,
        val cryptoWithdraw: BigDecimal
    ) : CommissionsDomainModel()

    data class Error(val exception: DomainException) : CommissionsDomainModel()
}
