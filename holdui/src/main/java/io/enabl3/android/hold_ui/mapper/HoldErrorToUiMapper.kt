/*
 * Turns an error screen state into the message shown to the user. The two known load failures use
 * localized text from Android resources.
 */
package io.enabl3.android.hold_ui.mapper

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.hold_presentation.model.HoldErrorPresentationModel
import io.enabl3.android.hold_presentation.model.HoldScreenState
import javax.inject.Inject

class HoldErrorToUiMapper @Inject constructor(
    private val resources: Resources,
) {
    fun toUi(presentationError: HoldScreenState.Error): String {
        return with(presentationError.error) {
            // An Unknown error skips resources and returns its own text unchanged.
            when (this) {
                is HoldErrorPresentationModel.ActiveHoldsError ->
                    string(R.string.failed_to_load_active_holds)

                is HoldErrorPresentationModel.AvailableHoldsError ->
                    string(R.string.failed_to_load_available_holds)

                is HoldErrorPresentationModel.Unknown ->
                    text
            }
        }
    }

    /**
     * Looks up a string resource id in the injected Resources.
     */
    private fun string(
        @StringRes stringResourceId: Int,
    ): String {
        return resources.getString(stringResourceId)
    }
}
