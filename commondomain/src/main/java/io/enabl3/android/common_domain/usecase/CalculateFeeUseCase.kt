package io.enabl3.android.common_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * The request is (commission in percent, amount); the fee is that share of the amount.
 */
class CalculateFeeUseCase @Inject constructor(
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Pair<BigDecimal, BigDecimal>, BigDecimal>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Pair<BigDecimal, BigDecimal>): BigDecimal {
        val (commission, amount) = request
        return amount.multiply(commission).divide(BigDecimal(100), 4, RoundingMode.HALF_UP)
    }
}
