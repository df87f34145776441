/*
 * Maps transaction presentation notifications to UI notifications that show a message. Only the
 * failed-to-get-transactions notification is handled. It becomes a snackbar when a coroutine scope
 * and a snackbar host state have been supplied through setScopeAndState, and a toast otherwise.
 * Any other notification makes toUi throw. Both methods log through Timber under a fixed tag.
 */
package io.enabl3.android.transactions_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.transactions_presentation.model.TransactionsPresentationNotification
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class TransactionsNotificationToUiMapper @Inject constructor(
    private val context: Context
) : BaseNotificationToUiMapper() {

    override fun toUi(notification: PresentationNotification): UiNotification {
        // Logs every incoming notification, including ones that will then fail as unhandled.
        Timber.tag(TAG).d("toUi $notification")
        // The else branch calls error(), which throws IllegalStateException for any notification
        // type not listed here.
        return when (notification) {
            is TransactionsPresentationNotification.FailedToGetTransactions -> {
                val message = context.getString(R.string.failed_to_get_transactions)
                // The snackbar is built only when both the host state and the scope are non-null.
                // If either is missing, the nested lets yield null and the elvis falls back to a
                // toast with the same message.
                snackBarHostState?.let { snackBarHostState ->
                    coroutineScope?.let { coroutineScope ->
                        SnackBarNotification(coroutineScope, snackBarHostState, message)
                    }
                } ?: ToastNotification(context, message)
            }
            else -> error("Unhandled notification type: $notification")
        }
    }

    /**
     * Stores the scope and host state that toUi checks. Until this is called, failures appear as
     * toasts.
     */
    override fun setScopeAndState(
        coroutineScope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
    ) {
        Timber.tag(TAG).d("setScopeAndState")
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    companion object {
        /**
         * Fixed tag used for this mapper's Timber debug logs.
         */
        const val TAG = "TransactionsNotificationToUiMapper"
    }
}
