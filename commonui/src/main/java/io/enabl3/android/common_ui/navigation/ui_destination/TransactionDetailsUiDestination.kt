/*
 * Logs the transaction details screen to analytics, then moves the nav host to a route carrying
 * the transaction id, so the analytics event is always recorded before navigation starts.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController

import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class TransactionDetailsUiDestination(
    private val transactionId: String,
    private val analytics: Analytics,
    private val navHostController: NavHostController
): UiDestination
{
    override fun navigate()
    {
        analytics.logScreen("Transaction Details Screen")
        navHostController.navigate("transactionDetails/${transactionId}")
    }
}
