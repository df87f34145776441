/*
 * One-shot notifications the create-wallet flow emits through the shared PresentationNotification
 * type.
 */
package io.enabl3.android.createwallet_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

sealed class CreateWalletPresentationNotification : PresentationNotification {
    /**
     * Each time defaults to the moment of creation in milliseconds. Two notifications built in
     * different milliseconds are therefore unequal as data classes, even when their other fields
     * match.
     */
    data class CreateWalletSuccess(val time: Long = System.currentTimeMillis()) :
        CreateWalletPresentationNotification()

    data class CreateWalletFailed(val time: Long = System.currentTimeMillis(), val reason: String?) :
        CreateWalletPresentationNotification()

    data class SetSelectedWalletFailed(val time: Long = System.currentTimeMillis()) :
        CreateWalletPresentationNotification()

    data class GetSeedPhraseFailed(val time: Long = System.currentTimeMillis()) :
        CreateWalletPresentationNotification()
}
