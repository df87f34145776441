package io.enabl3.android.redeem_ui.view.redeem

import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import kotlinx.coroutines.CoroutineScope

// Effect body that reports the finished screen state once it is launched.
class PaymentMethodBottomSheetFinishedEffect(
    private val onFinished: (PaymentMethodScreenState.Finished) -> Unit,
    private val screenState: PaymentMethodScreenState.Finished,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Each run hands onFinished the state captured at construction, whatever scope runs it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onFinished(screenState)
    }
}
