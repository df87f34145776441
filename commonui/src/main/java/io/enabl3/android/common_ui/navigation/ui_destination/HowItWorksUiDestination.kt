/*
 * Implements navigate() by logging "How it works Screen" to analytics, then moving the host
 * controller to the "welcomeScreen" route. MainUiDestinationCleanBackStack clears this same route
 * from the back stack.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class HowItWorksUiDestination(
    private val analytics: Analytics,
    private val navHostController: NavHostController
) :  UiDestination {
    override fun navigate() {
        analytics.logScreen("How it works Screen")
        navHostController.navigate("welcomeScreen")
    }
}
