/*
 * Turns main-screen presentation notifications into displayable UI notifications with localized
 * text. setScopeAndState stores a coroutine scope and snackbar host in fields inherited from the
 * base mapper. toUi resolves the message string, then builds a snackbar when both fields are set
 * and a toast from the injected context otherwise. setScopeAndState must therefore run before toUi
 * for messages to appear as snackbars. Without it they fall back to toasts.
 */
package io.enabl3.android.main_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.main_presentation.model.MainPresentationNotification
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import javax.inject.Inject

class MainNotificationToUiMapper @Inject constructor(
    private val context: Context
) : BaseNotificationToUiMapper() {
    /**
     * Each call replaces any earlier scope and host, so the most recent call decides where later
     * snackbars are shown.
     */
    override fun setScopeAndState(coroutineScope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        Timber.tag(TAG).d("setScopeAndState")
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    override fun toUi(notification: PresentationNotification): UiNotification {
        Timber.tag(TAG).d("toUi $notification")
        // Only the four main-screen failure types have texts. Any other notification throws
        // IllegalStateException instead of showing a generic message.
        val notificationText = when (notification) {
            is MainPresentationNotification.FailedToGetMissions -> context.getString(R.string.failed_to_get_missions)
            is MainPresentationNotification.FailedToGetBalance -> context.getString(R.string.failed_to_get_balance)
            is MainPresentationNotification.FailedToGetHasWalletInfo -> context.getString(R.string.failed_to_get_info_about_wallet)
            is MainPresentationNotification.SetSelectedWalletFailed -> context.getString(R.string.failed_to_set_selected_wallet)
            else -> throw IllegalStateException("Unhandled notification type: $notification")
        }
        // Both stored values must be non-null for a snackbar. The `!!` re-reads fields that were
        // already checked, because mutable properties are not smart-cast.
        return if (coroutineScope != null && snackBarHostState != null) SnackBarNotification(
            coroutineScope = coroutineScope!!,
            snackBarHostState = snackBarHostState!!,
            text = notificationText,
        ) else ToastNotification(
            context = context,
            text = notificationText,
        )
    }

    companion object {
        /**
         * Tag shared by the Timber debug logs in both methods.
         */
        const val TAG = "MainNotificationToUiMapper"
    }

}
