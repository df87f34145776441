/*
 * Converts transfer presentation notifications into displayable notifications, filling string
 * resources with the amount, token name or failure reason. A Compose host hands over its coroutine
 * scope and snackbar host state through setScopeAndState, and toUi then builds snackbars from
 * them. When either value is null, toUi builds toasts through the context instead. Both calls log
 * through Timber under the class tag.
 */
package io.enabl3.android.transfer_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.transfer_presentation.model.TransferPresentationNotification
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class TransferNotificationToUiMapper
(private val context: Context): BaseNotificationToUiMapper() {
    companion object {
        const val TAG: String = "TransferNotificationToUiMapper"
    }

    override fun setScopeAndState(coroutineScope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        Timber.tag(TAG).d("setScopeAndState")

        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    override fun toUi(notification: PresentationNotification): UiNotification {
        Timber.tag(TAG).d("toUi ${notification}")
        // Both fee-failure notifications share one message. Any notification type not listed here
        // throws IllegalStateException from error, so each new transfer notification type needs
        // its own branch.
        val message: String = when (notification) {
            is TransferPresentationNotification.TransferSuccess -> context.getString(R.string.s_s_were_successfully_transferred, notification.amount, Enabl3SDK.tokenName)
            is TransferPresentationNotification.TransferFailed -> context.getString(R.string.transfer_failed, notification.reason)
            is TransferPresentationNotification.GetFeeFailed -> context.getString(R.string.failed_to_get_fee)
            is TransferPresentationNotification.CalculateFeeFailed -> context.getString(R.string.failed_to_get_fee)
            is TransferPresentationNotification.AmountError -> context.getString(R.string.invalid_amount)
            else -> error("Unhandled notification type: $notification")
        }

        // Snackbar needs both a scope and a host state; otherwise fall back to a toast
        return if (coroutineScope != null && snackBarHostState != null) {
            // The !! assertions are needed because the checked values are mutable properties,
            // which Kotlin cannot smart-cast after the null check.
            SnackBarNotification(coroutineScope!!, snackBarHostState!!, message)
        } else {
            ToastNotification(context, message)
        }
    }

}
