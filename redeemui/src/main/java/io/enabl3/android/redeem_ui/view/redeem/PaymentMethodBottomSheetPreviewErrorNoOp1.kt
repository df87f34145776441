/*
 * Stateless singleton zero-argument callback whose invoke returns immediately without effect.
 */
package io.enabl3.android.redeem_ui.view.redeem

object PaymentMethodBottomSheetPreviewErrorNoOp1 : () -> Unit{
    override fun invoke() {

    }
}
