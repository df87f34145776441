package io.enabl3.android.redeem_ui.view.redeem

import androidx.compose.runtime.Composable

// Re-runs the loading preview when its recompose scope restarts.
object PaymentMethodBottomSheetPreviewLoadingRestart : @Composable () -> Unit {
    /**
     * No parameters, so every restart redraws the loading preview identically.
     */
    @Composable
    override fun invoke() {
        PaymentMethodBottomSheetPreviewLoading()
    }
}
