/*
 * Turns the referral screens' presentation destinations into UI navigations bound to a
 * NavHostController. The screen supplies the controller late through setNavController, so toUi
 * must not run before that call. Congrats destinations carry the invitee flag, the reward and
 * Analytics. Any destination other than Congrats or Back throws UnhandledDestinationException.
 */
package io.enabl3.android.referral_ui.mapper

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_ui.navigation.exception.UnhandledDestinationException
import io.enabl3.android.architecture_ui.navigation.mapper.DestinationToUiMapper
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
import io.enabl3.android.common_presentation.navigation.ViewCongratsDestination
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.CongratsUiDestination
import javax.inject.Inject

class ReferralDestinationToUiMapper @Inject constructor(
    private val analytics: Analytics,
) : DestinationToUiMapper {

    /**
     * Reading it before setNavController throws UninitializedPropertyAccessException; each later
     * call replaces it, so the newest controller is used.
     */
    private lateinit var navController: NavHostController

    override fun toUi(presentationDestination: PresentationDestination): UiDestination {
        return when (presentationDestination) {
            is ViewCongratsDestination -> CongratsUiDestination(
                analytics = analytics,
                navHostController = navController,
                isInvitee = presentationDestination.isInvitee,
                inviteReward = presentationDestination.inviteReward
            )

            is PresentationDestination.Back -> BackUiDestination(navController)
            else -> throw UnhandledDestinationException(presentationDestination)
        }
    }

    /**
     * EnterReferralCodeScreen calls this on every composition, before it starts handling
     * destinations.
     */
    fun setNavController(navController: NavHostController) {
        this.navController = navController
    }
}
