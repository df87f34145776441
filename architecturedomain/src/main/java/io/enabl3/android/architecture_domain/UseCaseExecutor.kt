/*
 * Connects use cases to coroutines in two ways: execute reports through callbacks and executeAsync
 * through a Deferred. Both call BackgroundExecutingUseCase.execute, which moves the work to its
 * background context. The default scope has a SupervisorJob and no dispatcher, so its coroutines
 * and the callbacks of execute run on Dispatchers.Default, and one failed child does not cancel
 * the others.
 */
package io.enabl3.android.architecture_domain

import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Runs use cases in its own scope. A failing use case gives null from executeAsync, and its
 * exception (wrapped in a DomainException when it is not one) to onException in execute.
 */
class UseCaseExecutor @Inject constructor(
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {

    fun <REQUEST, RESULT> execute(
        useCase: BackgroundExecutingUseCase<REQUEST, RESULT>,
        value: REQUEST,
        onResult: (RESULT) -> Unit,
        onException: (DomainException) -> Unit,
        scope: CoroutineScope = coroutineScope
    ) {
        scope.launch {
            val result = try {
                useCase.execute(value)
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine without calling
                // onException.
                throw cancellation
            } catch (exception: Throwable) {
                // Wrapping keeps only the message: IllegalArgumentException("odd: 3") arrives as a
                // DomainException with message "odd: 3".
                onException(exception as? DomainException ?: DomainException(exception.message))
                return@launch
            }
            // This call is outside the try, so an exception thrown by onResult itself is not sent
            // to onException.
            onResult(result)
        }
    }

    fun <REQUEST, RESULT> executeAsync(
        useCase: BackgroundExecutingUseCase<REQUEST, RESULT>,
        request: REQUEST
    ): Deferred<RESULT?> = coroutineScope.async {
        try {
            useCase.execute(request)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Throwable) {
            null
        }
    }
}
