/*
 * Builds the loaded payment-method screen state from a redeem's name and amount plus the payment
 * fields of a domain payment state, with the step fixed to the payment-method step.
 */
package io.enabl3.android.redeem_presentation.mapper

import io.enabl3.android.redeem_domain.model.PaymentStateDomainModel
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodStep
import java.math.BigDecimal
import javax.inject.Inject

class PaymentMethodDomainToPresentationMapper @Inject constructor() {

    fun toPresentation(
        redeemName: String,
        redeemAmount: BigDecimal,
        data: PaymentStateDomainModel,
    ): PaymentMethodScreenState.Loaded {
        // Arguments are positional, so their order must match the order of the Loaded
        // constructor's parameters.
        return PaymentMethodScreenState.Loaded(
            PaymentMethodStep.PaymentMethod,
            redeemName,
            redeemAmount,
            data.selectPaymentSourceEnabled,
            data.availableWalletsAndBalance,
            data.selectedWalletType,
            data.selectedWalletBalance,
        )
    }
}
