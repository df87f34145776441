/*
 * Singleton (WalletTypeDomainModel) -> Unit callback that receives a wallet type and ignores it,
 * with no side effects.
 */
package io.enabl3.android.redeem_ui.view.redeem

import io.enabl3.android.common_domain.model.WalletTypeDomainModel

object PaymentMethodBottomSheetPreviewLoadingWalletTypeCallback4 : (WalletTypeDomainModel) -> Unit{
    override fun invoke(it: WalletTypeDomainModel) {

    }
}
