/*
 * Shared zero-argument function object; calling it does nothing and returns Unit.
 */
package io.enabl3.android.redeem_ui.view.redeem

object PaymentMethodBottomSheetPreviewLoadedNoOp2 : () -> Unit {
    override fun invoke() {

    }
}
