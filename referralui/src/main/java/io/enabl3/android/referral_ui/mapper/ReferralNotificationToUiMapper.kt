/*
 * Turns referral presentation notifications into a visible message. A snackbar is used when the
 * screen has supplied a coroutine scope and host state through setScopeAndState; otherwise a toast
 * is used. Only EnterReferralCodePresentationNotification is handled, and any other type throws
 * IllegalStateException through error().
 */
package io.enabl3.android.referral_ui.mapper

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.referral_presentation.model.EnterReferralCodePresentationNotification
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

/**
 * A refused referral code shows the server's reason, or the generic text when there is none.
 */
class ReferralNotificationToUiMapper @Inject constructor(
    private val context: Context,
) : BaseNotificationToUiMapper() {

    override fun setScopeAndState(coroutineScope: CoroutineScope, snackBarHostState: SnackbarHostState) {
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    /**
     * A null errorText falls back to the common referral_failed_to_apply_code string.
     */
    override fun toUi(notification: PresentationNotification): UiNotification {
        val text = when (notification) {
            is EnterReferralCodePresentationNotification -> notification.errorText
                ?: context.getString(R.string.referral_failed_to_apply_code)

            else -> error("Unhandled notification type: $notification")
        }
        // The inherited mutable fields are copied into locals so that the null checks below can
        // smart-cast; mutable properties cannot be smart-cast directly.
        val scope = coroutineScope
        val state = snackBarHostState
        return if (scope != null && state != null) {
            SnackBarNotification(coroutineScope = scope, snackBarHostState = state, text = text)
        } else {
            // Used while either field is null.
            ToastNotification(context = context, text = text)
        }
    }
}
