package io.enabl3.android.architecture_domain.usecase

import io.enabl3.android.coroutine.CoroutineContextProvider
import kotlinx.coroutines.withContext

/**
 * A use case whose work runs on the provider's background context.
 */
abstract class BackgroundExecutingUseCase<REQUEST, RESULT>(
    private val coroutineContextProvider: CoroutineContextProvider
) {

    abstract suspend fun executeInBackground(request: REQUEST): RESULT

    suspend fun execute(request: REQUEST): RESULT =
        withContext(coroutineContextProvider.background) { executeInBackground(request) }
}
