/*
 * Navigates to one reward's detail page: navigate() logs "Reward Details Screen" to analytics,
 * then opens a route built from the "rewardDetails/" prefix and rewardId.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class RewardDetailsUiDestination(
    private val rewardId: String,
    private val analytics: Analytics,
    private val navHostController: NavHostController
) :  UiDestination {
    override fun navigate() {
        analytics.logScreen("Reward Details Screen")
        // For example, rewardId "7" gives the route "rewardDetails/7".
        navHostController.navigate("rewardDetails/" + rewardId)
    }
}
