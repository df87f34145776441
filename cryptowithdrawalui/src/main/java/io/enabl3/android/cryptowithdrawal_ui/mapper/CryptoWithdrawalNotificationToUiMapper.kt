/*
 * Maps withdrawal notifications from the presentation layer to UI notifications. It first picks
 * localized text for each known notification kind, then wraps that text in a snackbar or a toast.
 * setScopeAndState stores the coroutine scope and snackbar host state in fields inherited from
 * BaseNotificationToUiMapper. Whenever either field is null, toUi builds a toast from the injected
 * Context instead.
 */
package io.enabl3.android.cryptowithdrawal_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalPresentationNotification
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import timber.log.Timber

class CryptoWithdrawalNotificationToUiMapper @Inject constructor(
    private val context: Context
) : BaseNotificationToUiMapper() {

    companion object {
        const val TAG = "CryptoWithdrawalNotificationToUiMapper"
    }

    /**
     * Both values are stored on this mapper instance, so a later call replaces the scope and host
     * state used by every toUi call after it.
     */
    override fun setScopeAndState(coroutineScope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        Timber.tag(TAG).d("setScopeAndState")
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    override fun toUi(notification: PresentationNotification): UiNotification {
        Timber.tag(TAG).d("toUi $notification")
        // Only the five withdrawal notification subtypes are handled, and any other
        // PresentationNotification throws IllegalStateException. A WithdrawError with null text
        // falls back to the generic send failure string. The success text is formatted with the
        // notification's amount and the token name read from Enabl3SDK.
        val text = when (notification) {
            is CryptoWithdrawalPresentationNotification.AmountError -> context.getString(R.string.invalid_amount)
            is CryptoWithdrawalPresentationNotification.CalculateFeeError -> context.getString(R.string.failed_to_get_fee)
            is CryptoWithdrawalPresentationNotification.GetCommissionError -> context.getString(R.string.failed_to_get_commissions)
            is CryptoWithdrawalPresentationNotification.WithdrawError -> notification.text ?: context.getString(R.string.failed_to_send_crypto_from)
            is CryptoWithdrawalPresentationNotification.WithdrawSuccess -> context.getString(R.string.crypto_withdraw_notifications_success, notification.amount, Enabl3SDK.tokenName)
            else -> throw IllegalStateException("Unhandled notification type: $notification")
        }

        // Snackbar when a scope and host state are set, toast otherwise
        return coroutineScope?.let { nonNullableCoroutineScope ->
            snackBarHostState?.let { nonNullableSnackBarHostState ->
                SnackBarNotification(
                    coroutineScope = nonNullableCoroutineScope,
                    snackBarHostState = nonNullableSnackBarHostState,
                    text = text
                )
            }
                ?: ToastNotification(context, text)
        } ?: ToastNotification(context, text)
    }


}
