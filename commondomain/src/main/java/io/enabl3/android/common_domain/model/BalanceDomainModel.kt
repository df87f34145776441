/*
 * A wallet's amount and amountOnHold as BigDecimal, or the DomainException explaining why no
 * balance was obtained.
 */
package io.enabl3.android.common_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import java.math.BigDecimal

sealed class BalanceDomainModel {
    data class Success(val amount: BigDecimal, val amountOnHold: BigDecimal) : BalanceDomainModel()
    data class Error(val exception: DomainException) : BalanceDomainModel()
}
