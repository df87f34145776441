/*
 * Notification value for referral code entry; errorText may be null, unlike the other two fields.
 */
package io.enabl3.android.referral_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

data class EnterReferralCodePresentationNotification(
    val isPositive: Boolean,
    val rewardAmount: Int,
    val errorText: String?,
) : PresentationNotification
