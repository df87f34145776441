/*
 * Lists the payment method screen's two steps: the payment method view and wallet selection.
 */
package io.enabl3.android.redeem_presentation.model.state

sealed class PaymentMethodStep {
    data object PaymentMethod : PaymentMethodStep()
    data object SelectWallet : PaymentMethodStep()
}
