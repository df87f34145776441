/*
 * Represents the redeem details screen as one of three sealed states, so a `when` over it must
 * cover loading, loaded and error.
 */
package io.enabl3.android.redeem_presentation.model.state

import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import io.enabl3.android.redeem_presentation.model.error.RedeemDetailsErrorPresentationModel

sealed class RedeemDetailsScreenState {

    data object Loading : RedeemDetailsScreenState()

    /**
     * Payment-method state is nested here, so it exists only once a reward has loaded.
     */
    data class Loaded(
        val reward: RedeemDomainModel,
        val paymentMethodsScreenState: PaymentMethodScreenState
    ) : RedeemDetailsScreenState()

    data class Error(val error: RedeemDetailsErrorPresentationModel) : RedeemDetailsScreenState()

}
