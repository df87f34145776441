/*
 * Suspends for half a second, then triggers the view model's back action; the scope argument goes
 * unused.
 */
package io.enabl3.android.redeem_ui.view.details

import io.enabl3.android.redeem_ui.di.RedeemDetailsScreenDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedBackAction(
    private val dependencies: RedeemDetailsScreenDependencies
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during this wait skips the back action.
        delay(500L)
        dependencies.viewModel.onBackAction()
    }
}
