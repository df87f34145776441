/*
 * Translates presentation navigation destinations of the rewards screens into UI destinations that
 * act on a navigation controller. The controller is supplied afterwards through setNavController,
 * which must be called before toUi, because both destinations built here take it.
 */
package io.enabl3.android.redeem_ui.mapper.details

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_ui.navigation.exception.UnhandledDestinationException
import io.enabl3.android.architecture_ui.navigation.mapper.DestinationToUiMapper
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
import io.enabl3.android.common_presentation.navigation.ViewRedeemDetailsPresentationDestination
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.RewardDetailsUiDestination
import javax.inject.Inject

class AllRedeemDestinationToUiMapper @Inject constructor(
    private val analytics: Analytics,
) : DestinationToUiMapper {

    /**
     * Set only through setNavController; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    override fun toUi(
        presentationDestination: PresentationDestination,
    ): UiDestination {
        // Only the reward-details and back destinations are supported; any other destination
        // raises UnhandledDestinationException.
        return when (presentationDestination) {
            is ViewRedeemDetailsPresentationDestination -> RewardDetailsUiDestination(
                rewardId = presentationDestination.rewardId,
                analytics = analytics,
                navHostController = navController
            )

            is PresentationDestination.Back -> BackUiDestination(navController)
            else -> throw UnhandledDestinationException(presentationDestination)
        }
    }

    /**
     * Destinations built earlier keep the controller they were given; only later toUi calls use
     * the new one.
     */
    fun setNavController(navController: NavHostController) {
        this.navController = navController
    }
}
