/*
 * One-off failure notices the main screen can raise. Each one stores its creation time in
 * milliseconds by default, so two notices of the same kind made in different milliseconds compare
 * unequal.
 */
package io.enabl3.android.main_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

sealed interface MainPresentationNotification : PresentationNotification {
    data class FailedToGetBalance(
        val time: Long = System.currentTimeMillis(),
    ) : MainPresentationNotification

    data class FailedToGetMissions(
        val time: Long = System.currentTimeMillis(),
    ) : MainPresentationNotification

    data class FailedToGetHasWalletInfo(
        val time: Long = System.currentTimeMillis(),
    ) : MainPresentationNotification

    data class SetSelectedWalletFailed(
        val time: Long = System.currentTimeMillis(),
    ) : MainPresentationNotification
}
