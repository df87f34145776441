/*
 * Notification value for the invite friend screen, whose text may be null.
 */
package io.enabl3.android.referral_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

data class InviteFriendPresentationNotification(
    val text: String?,
) : PresentationNotification
