/*
 * Error kinds the main screen can show; only UserInfoError and Unknown carry text, and only
 * UserInfoError's text may be null.
 */
package io.enabl3.android.main_presentation.model

sealed interface MainErrorPresentationModel {
    data class UserInfoError(
        val text: String?,
    ) : MainErrorPresentationModel

    data object MissionsError : MainErrorPresentationModel

    data object RewardsError : MainErrorPresentationModel

    data object BalanceError : MainErrorPresentationModel

    data class Unknown(val text: String) : MainErrorPresentationModel
}
