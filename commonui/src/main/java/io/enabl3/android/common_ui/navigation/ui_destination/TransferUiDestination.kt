/*
 * Logs the transfer screen, then navigates to a route whose last segment is the transferIn flag,
 * which Kotlin string interpolation renders as "true" or "false".
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController

import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

class TransferUiDestination(
    private val transferIn: Boolean,
    private val analytics: Analytics,
    private val navHostController: NavHostController
): UiDestination
{
    override fun navigate()
    {
        analytics.logScreen("Transfer Screen")
        navHostController.navigate("transfer/${transferIn}")
    }
}
