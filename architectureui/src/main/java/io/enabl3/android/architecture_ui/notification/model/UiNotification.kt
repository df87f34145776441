/*
 * A notification on the UI side; calling present() shows it.
 */
package io.enabl3.android.architecture_ui.notification.model

interface UiNotification {
    fun present()
}
