/*
 * Maps crypto deposit presentation notifications to UI notifications. It builds a snackbar when a
 * coroutine scope and snackbar host state have been supplied, and a toast otherwise.
 * setScopeAndState must be called before toUi for the snackbar path; if it is never called, the
 * same text is shown as a toast. Only FailedToGetWallet is handled, and any other notification
 * throws.
 */
package io.enabl3.android.cryptodeposit_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositPresentationNotification
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class CryptoDepositNotificationToUiMapper(
    private val context: Context
) : BaseNotificationToUiMapper() {
    companion object {

        const val TAG = "CryptoDepositNotificationToUiMapper"
    }

    /**
     * Stores the scope and host state that toUi later reads. A later call replaces both.
     */
    override fun setScopeAndState(
        coroutineScope: CoroutineScope,
        snackBarHostState: SnackbarHostState
    ) {
        Timber.tag(TAG).d("setScopeAndState")
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    override fun toUi(
        notification: PresentationNotification,
    ): UiNotification {
        Timber.tag(TAG).d("toUi $notification")
        return when (notification) {
            is CryptoDepositPresentationNotification.FailedToGetWallet -> {
                val text = context.getString(R.string.failed_to_get_wallet_address)
                // Both values are read once into locals because mutable properties cannot be smart
                // cast after a null check. This way the check and the use apply to the same
                // values.
                val scope = coroutineScope
                val state = snackBarHostState
                // Both values are needed for a snackbar. If either is still null, for example a
                // scope set but no host state, the toast branch is taken.
                if (scope != null && state != null) {
                    SnackBarNotification(
                        coroutineScope = scope,
                        snackBarHostState = state,
                        text = text
                    )
                } else {
                    ToastNotification(
                        context = context,
                        text = text
                    )
                }
            }
            else -> {
                // Any notification other than FailedToGetWallet ends here with an
                // IllegalStateException, so each new notification type needs its own branch.
                throw IllegalStateException("Unhandled notification type: $notification")
            }
        }
    }
}
