/*
 * Turns a domain exception into the error the main screen shows by checking three known exception
 * types in turn; any other exception becomes Unknown with its message.
 */
package io.enabl3.android.main_presentation.mapper

import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.common_domain.exception.GetUserInfoException
import io.enabl3.android.main_presentation.model.MainErrorPresentationModel
import io.enabl3.android.missions_domain.exception.NoMissionsException
import io.enabl3.android.redeem_domain.exception.NoRedeemException

import javax.inject.Inject

class MainExceptionToPresentationMapper @Inject constructor() {

    fun toPresentation(exception: DomainException): MainErrorPresentationModel {
        // Unknown falls back to the fixed text "Unknown error" when the message is null, while
        // UserInfoError passes on the exception's text, which may be null.
        return when (exception) {
            is NoRedeemException -> MainErrorPresentationModel.RewardsError
            is NoMissionsException -> MainErrorPresentationModel.MissionsError
            is GetUserInfoException -> MainErrorPresentationModel.UserInfoError(exception.text)
            else -> MainErrorPresentationModel.Unknown(exception.message ?: "Unknown error")
        }
    }

}
