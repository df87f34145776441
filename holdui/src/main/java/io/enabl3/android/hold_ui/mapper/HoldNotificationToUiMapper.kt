/*
 * Turns hold-creation presentation notifications into displayable UI notifications by picking a
 * localized message and a delivery channel. A screen hands over its coroutine scope and snackbar
 * host state through setScopeAndState. toUi then builds a snackbar when both are stored, and
 * otherwise falls back to a toast built from the injected Context, so calling setScopeAndState
 * first decides which one appears.
 */
package io.enabl3.android.hold_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.hold_presentation.model.HoldPresentationNotification
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class HoldNotificationToUiMapper @Inject constructor(
    private val context: Context
) : BaseNotificationToUiMapper() {

    companion object {
        const val TAG = "MainNotificationToUiMapper"
    }

    /**
     * Overwrites the scope and host state that later toUi calls check; each call replaces the
     * previous pair.
     */
    override fun setScopeAndState(coroutineScope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        Timber.tag(TAG).d("setScopeAndState")
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    override fun toUi(notification: PresentationNotification): UiNotification {
        Timber.tag(TAG).d("toUi $notification")
        // CreateHoldError prefers the message it carries and uses the generic failure string only
        // when that is null. The other hold cases map to fixed strings, and any notification
        // outside these five types throws IllegalStateException through error().
        val text = when (notification) {
            is HoldPresentationNotification.CreateHoldError -> {
                notification.text ?: context.getString(R.string.failed_to_put_tokens_on_hold)
            }

            is HoldPresentationNotification.CreateHoldNoSelectedHold -> {
                context.getString(R.string.please_select_a_hold_option)
            }

            is HoldPresentationNotification.CreateHoldMoreThanMaxAmount -> {
                context.getString(R.string.amount_should_be_less_than_or_equal_to_your_balance)
            }

            is HoldPresentationNotification.CreateHoldZeroNumber -> {
                context.getString(R.string.amount_should_be_greater_than_0)
            }

            is HoldPresentationNotification.CreateHoldInvalidNumber -> {
                context.getString(R.string.invalid_number)
            }

            else -> error("Unhandled notification type: $notification")
        }
        // Both properties are mutable and declared in the base class, so the null check cannot
        // smart-cast them and the !! calls restate it.
        return if (coroutineScope != null && snackBarHostState != null) {
            SnackBarNotification(coroutineScope!!, snackBarHostState!!, text)
        } else {
            ToastNotification(context, text)
        }
    }

}
