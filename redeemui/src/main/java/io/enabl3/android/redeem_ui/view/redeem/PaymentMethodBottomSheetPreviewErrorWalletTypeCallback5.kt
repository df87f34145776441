/*
 * Shared function object accepting a WalletTypeDomainModel and discarding it; invoking it changes
 * no state.
 */
package io.enabl3.android.redeem_ui.view.redeem

import io.enabl3.android.common_domain.model.WalletTypeDomainModel

object PaymentMethodBottomSheetPreviewErrorWalletTypeCallback5 : (WalletTypeDomainModel) -> Unit{
    override fun invoke(it: WalletTypeDomainModel) {

    }
}
