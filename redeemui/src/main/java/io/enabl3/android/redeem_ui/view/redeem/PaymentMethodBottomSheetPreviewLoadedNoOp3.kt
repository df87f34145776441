/*
 * Single instance of a () -> Unit action whose body is empty.
 */
package io.enabl3.android.redeem_ui.view.redeem

object PaymentMethodBottomSheetPreviewLoadedNoOp3 : () -> Unit {
    override fun invoke() {

    }
}
