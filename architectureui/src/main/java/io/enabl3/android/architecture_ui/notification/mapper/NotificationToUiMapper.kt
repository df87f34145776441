/*
 * Turns a presentation notification into a UiNotification; BaseComposeHolder then calls present()
 * on each result.
 */
package io.enabl3.android.architecture_ui.notification.mapper

import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification

interface NotificationToUiMapper {
    fun toUi(notification: PresentationNotification): UiNotification
}
