/*
 * Navigates to one mission's detail page: navigate() logs "Mission Details Screen" to analytics,
 * then opens a route built from the "missionDetails/" prefix and missionId.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class MissionDetailsUiDestination(
    private val missionId: String,
    private val analytics: Analytics,
    private val navHostController: NavHostController
) :  UiDestination {
    override fun navigate() {
        analytics.logScreen("Mission Details Screen")
        // For example, missionId "42" gives the route "missionDetails/42".
        navHostController.navigate("missionDetails/" + missionId)
    }
}
