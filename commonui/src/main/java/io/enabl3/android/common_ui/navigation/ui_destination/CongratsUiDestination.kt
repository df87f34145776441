/*
 * Opens the congrats screen, logging it to analytics and passing the invitee flag and reward
 * amount as path segments of the route.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class CongratsUiDestination(
    private val analytics: Analytics,
    private val navHostController: NavHostController,
    private val isInvitee: Boolean,
    private val inviteReward: Int
) : UiDestination {

    override fun navigate() {
        analytics.logScreen("Congrats Screen")
        // For example, isInvitee true and inviteReward 50 produce congratsScreen/true/50.
        navHostController.navigate("congratsScreen/" + isInvitee + "/" + inviteReward)
    }

}
