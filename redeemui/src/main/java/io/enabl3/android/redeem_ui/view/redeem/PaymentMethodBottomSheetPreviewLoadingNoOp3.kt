package io.enabl3.android.redeem_ui.view.redeem

/**
 * Single instance of a () -> Unit action whose body is empty.
 */
object PaymentMethodBottomSheetPreviewLoadingNoOp3 : () -> Unit {
    override fun invoke() {

    }
}
