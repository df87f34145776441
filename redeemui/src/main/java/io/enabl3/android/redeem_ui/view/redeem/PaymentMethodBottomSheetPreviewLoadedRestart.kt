package io.enabl3.android.redeem_ui.view.redeem

import androidx.compose.runtime.Composable

// Re-runs the loaded preview when its recompose scope restarts.
object PaymentMethodBottomSheetPreviewLoadedRestart : @Composable () -> Unit {
    /**
     * No parameters, so every restart redraws the loaded preview identically.
     */
    @Composable
    override fun invoke() {
        PaymentMethodBottomSheetPreviewLoaded()
    }
}
