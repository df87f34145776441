/*
 * Presents a notification by logging it and then passing the context and text to the shared
 * notificationToast widget helper.
 */
package io.enabl3.android.common_ui.notification

import android.content.Context

import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.widget.notificationToast

import timber.log.Timber

class ToastNotification(
    private val context: Context,
    val text: String
): UiNotification
{
    override fun present()
    {
        Timber.d("ToastNotification present")
        notificationToast(context, text)
    }
}
