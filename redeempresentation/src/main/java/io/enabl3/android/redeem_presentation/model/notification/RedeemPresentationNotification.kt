/*
 * Redeem notifications for the presentation layer, each of which records its creation time by
 * default.
 */
package io.enabl3.android.redeem_presentation.model.notification

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

sealed class RedeemPresentationNotification : PresentationNotification {
    /**
     * The default timestamp is part of data-class equality, so repeated notifications made in
     * different milliseconds compare unequal.
     */
    data class FailedToGetRedeem(
        val time: Long = System.currentTimeMillis(),
    ) : RedeemPresentationNotification()

    data class FailedToRedeemReward(
        val time: Long = System.currentTimeMillis(),
        val text: String?,
    ) : RedeemPresentationNotification()

    data class RedeemRewardSuccess(
        val time: Long = System.currentTimeMillis(),
    ) : RedeemPresentationNotification()
}
