/*
 * Models the payment method screen for a redeem as one of five states: loading, processing, a
 * loaded form, an error, or a finished result.
 */
package io.enabl3.android.redeem_presentation.model.state

import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel
import io.enabl3.android.redeem_domain.model.WalletAndBalanceDomainModel
import java.math.BigDecimal

sealed class PaymentMethodScreenState {
    data object Loading : PaymentMethodScreenState()
    data object Processing : PaymentMethodScreenState()

    /**
     * Holds the step shown, the redeem name and amount, the wallets offered, and the chosen wallet
     * type with its balance.
     */
    data class Loaded(
        val step: PaymentMethodStep,
        val redeemName: String,
        val redeemAmount: BigDecimal,
        val selectPaymentSourceEnabled: Boolean,
        val availableWalletsAndBalance: List<WalletAndBalanceDomainModel>,
        val selectedWalletType: WalletTypeDomainModel,
        val selectedWalletBalance: BigDecimal,
    ) : PaymentMethodScreenState()

    data class Error(
        val error: SimpleErrorPresentationModel,
    ) : PaymentMethodScreenState()

    /**
     * Final outcome as a success flag plus an exception that may be null.
     */
    data class Finished(
        val success: Boolean,
        val exception: DomainException?
    ) : PaymentMethodScreenState()
}
