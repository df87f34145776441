/*
 * Turns an all-rewards error state into one display string for the screen.
 */
package io.enabl3.android.redeem_ui.mapper

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.redeem_presentation.model.state.AllRedeemScreenState
import javax.inject.Inject

class AllRedeemErrorToUiMapper @Inject constructor(
    private val resources: Resources
) {

    fun toUi(
        presentationError: AllRedeemScreenState.Error,
    ): String {
        // The error's own message wins; only a null message falls back to the localized
        // failed-to-load-rewards text.
        return presentationError.error.message ?: string(
            stringResourceId = R.string.failed_to_load_rewards
        )
    }

    private fun string(
        @StringRes stringResourceId: Int,
    ): String {
        return resources.getString(stringResourceId)
    }
}
