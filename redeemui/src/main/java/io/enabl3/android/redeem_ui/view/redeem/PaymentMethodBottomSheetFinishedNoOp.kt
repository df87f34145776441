/*
 * Singleton callback taking a Finished payment-method state and ignoring it, returning Unit
 * immediately.
 */
package io.enabl3.android.redeem_ui.view.redeem

import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState

object PaymentMethodBottomSheetFinishedNoOp : (PaymentMethodScreenState.Finished) -> Unit{
    override fun invoke(it: PaymentMethodScreenState.Finished) {

    }
}
