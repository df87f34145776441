package io.enabl3.android.redeem_ui.view.redeem

import androidx.compose.runtime.Composable

// Re-runs the error preview when its recompose scope restarts.
object PaymentMethodBottomSheetPreviewErrorRestart : @Composable () -> Unit {
    /**
     * Takes no arguments, so each restart redraws the error preview from scratch.
     */
    @Composable
    override fun invoke() {
        PaymentMethodBottomSheetPreviewError()
    }
}
