/*
 * Reads the token-to-USDT exchange rate from the user repository and returns it as a BigDecimal,
 * with Unit as the request and no conversion or rounding applied here.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import java.math.BigDecimal
import javax.inject.Inject

class GetTokenToUsdtExchangeRateUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, BigDecimal>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): BigDecimal {
        // Any exception the repository throws propagates to the caller.
        return userRepository.getTokenToUsdtExchangeRate()
    }
}
