/*
 * Wraps one navigation step: navigate() records the referral-code screen in analytics, then sends
 * the host controller to the "enterReferralCode" route.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class EnterReferralCodeUiDestination(
    private val analytics: Analytics,
    private val navHostController: NavHostController
) :  UiDestination {
    override fun navigate() {
        analytics.logScreen("Enter Referral code Screen")
        navHostController.navigate("enterReferralCode")
    }
}
