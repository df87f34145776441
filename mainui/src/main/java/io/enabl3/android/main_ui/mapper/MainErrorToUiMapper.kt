/*
 * Maps a presentation error state to a user-facing message, reading localized fallbacks from the
 * injected Resources.
 */
package io.enabl3.android.main_ui.mapper

import android.content.res.Resources

import androidx.annotation.StringRes

import io.enabl3.android.common_ui.R
import io.enabl3.android.main_presentation.model.MainErrorPresentationModel
import io.enabl3.android.main_presentation.model.MainViewState

class MainErrorToUiMapper(
    private val resources: Resources
) {

    fun toUi(presentationError: MainViewState.Error): String {
        // The when has no else branch; UserInfoError prefers its own text and falls back to a
        // resource string, while Unknown returns its text as is.
        return when (val error = presentationError.error) {
            is MainErrorPresentationModel.MissionsError -> string(R.string.failed_to_load_missions)
            is MainErrorPresentationModel.RewardsError -> string(R.string.failed_to_load_rewards)
            is MainErrorPresentationModel.BalanceError -> string(R.string.failed_to_load_balance)
            is MainErrorPresentationModel.UserInfoError -> error.text ?: string(R.string.failed_to_load_user_info)
            is MainErrorPresentationModel.Unknown -> error.text
        }
    }

    // UTILS

    private fun string(@StringRes stringResourceId: Int): String = resources.getString(stringResourceId)
}
