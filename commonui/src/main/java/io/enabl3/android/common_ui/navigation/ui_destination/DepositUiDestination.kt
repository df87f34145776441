/*
 * Opens the deposit screen, logging a screen view to analytics before navigating to the deposit
 * route.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class DepositUiDestination(
    private val analytics: Analytics,
    private val navHostController: NavHostController
) : UiDestination {

    override fun navigate() {
        analytics.logScreen("Deposit Screen")
        // No navigation options are passed, so each call pushes a new deposit entry onto the back
        // stack.
        navHostController.navigate("deposit")
    }

}
