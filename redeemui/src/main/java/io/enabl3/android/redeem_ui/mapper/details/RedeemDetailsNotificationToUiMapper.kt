/*
 * Converts redeem presentation notifications into UI notifications. The text depends on the
 * notification type. How it is delivered depends on state set earlier: once setScopeAndState has
 * supplied a coroutine scope and a snackbar host, a snackbar is built; otherwise a toast tied to
 * the context is built.
 */
package io.enabl3.android.redeem_ui.mapper.details

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.architecture_ui.notification.model.UiNotification
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.mapper.BaseNotificationToUiMapper
import io.enabl3.android.common_ui.notification.SnackBarNotification
import io.enabl3.android.common_ui.notification.ToastNotification
import io.enabl3.android.redeem_presentation.model.notification.RedeemPresentationNotification
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import timber.log.Timber

class RedeemDetailsNotificationToUiMapper @Inject constructor(
    private val context: Context,
) : BaseNotificationToUiMapper() {

    companion object {

        const val TAG = "RewardDetailsNotificationToUiMapper"
    }

    /**
     * Stores the scope and host on the base mapper's fields. Call this before toUi to get
     * snackbars instead of toasts.
     */
    override fun setScopeAndState(
        coroutineScope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
    ) {
        Timber.tag(TAG).d("setScopeAndState")
        this.coroutineScope = coroutineScope
        this.snackBarHostState = snackBarHostState
    }

    override fun toUi(notification: PresentationNotification): UiNotification {
        Timber.tag(TAG).d("toUi $notification")

        // A redeem failure shows its own text when it has one, otherwise the localized fallback.
        // Any type not listed here throws IllegalStateException through error().
        val text = when (notification) {
            is RedeemPresentationNotification.FailedToGetRedeem -> context.getString(
                R.string.failed_to_load_rewards
            )

            is RedeemPresentationNotification.FailedToRedeemReward -> notification.text
                ?: context.getString(R.string.failed_to_redeem_reward)

            is RedeemPresentationNotification.RedeemRewardSuccess -> context.getString(R.string.redeem_notifications_success)
            else -> error("Unhandled notification type: $notification")
        }

        // Both fields must be non-null to build a snackbar; if either is missing, a toast is built
        // instead.
        return if (coroutineScope != null && snackBarHostState != null) {
            SnackBarNotification(
                coroutineScope = coroutineScope!!,
                snackBarHostState = snackBarHostState!!,
                text = text
            )
        } else {
            ToastNotification(
                context = context,
                text = text
            )
        }
    }

}
