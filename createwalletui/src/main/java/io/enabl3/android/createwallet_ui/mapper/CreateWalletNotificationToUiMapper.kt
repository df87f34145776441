/*
 * Turns create-wallet presentation notifications into UI notifications that show a localized
 * message. setScopeAndState stores the compose coroutine scope and snackbar host state on the base
 * mapper. toUi then picks the text for the notification type. It wraps the text in a snackbar when
 * both values are stored, or in a toast otherwise. Calling toUi before setScopeAndState therefore
 * yields a toast.
 */
package io.enabl3.android.createwallet_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.createwallet_presentation.model.CreateWalletPresentationNotification
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class CreateWalletNotificationToUiMapper(
    private val context: Context,
) : BaseNotificationToUiMapper() {

    companion object {
        /**
         * Log tag shared by the Timber debug output of both methods.
         */
        const val TAG = "CreateWalletNotificationToUiMapper"
    }

    override fun setScopeAndState(
        coroutineScope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
    ) {
        Timber.tag(TAG).d("setScopeAndState")
        // Overwrites any earlier scope and host state, so later snackbars go to the most recently
        // supplied host.
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    override fun toUi(notification: PresentationNotification): UiNotification {
        Timber.tag(TAG).d("toUi $notification")

        // Only the four create-wallet notification types are handled. Any other
        // PresentationNotification reaches the else branch, where error() throws
        // IllegalStateException. For CreateWalletFailed, the reason is substituted into the
        // string's format argument.
        val text = when (notification) {
            is CreateWalletPresentationNotification.CreateWalletSuccess ->
                context.getString(R.string.web3_wallet_notifications_success)
            is CreateWalletPresentationNotification.CreateWalletFailed ->
                context.getString(R.string.failed_to_create_wallet_s, notification.reason)
            is CreateWalletPresentationNotification.GetSeedPhraseFailed ->
                context.getString(R.string.failed_to_get_seed_phrase)
            is CreateWalletPresentationNotification.SetSelectedWalletFailed ->
                context.getString(R.string.failed_to_set_selected_wallet)
            else -> error("Unhandled notification type: $notification")
        }
        // Prefer a snackbar once the compose scope and host state are known, otherwise fall back to a toast
        return if (coroutineScope != null && snackBarHostState != null) {
            SnackBarNotification(coroutineScope, snackBarHostState, text)
        } else {
            ToastNotification(context, text)
        }
    }
}
