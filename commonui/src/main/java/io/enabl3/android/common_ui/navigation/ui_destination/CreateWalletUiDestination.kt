/*
 * Opens the wallet-creation screen after logging a screen view to analytics.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

/**
 * Unlike its sibling destinations this is not a data class, so two instances compare equal only
 * when they are the same object.
 */
class CreateWalletUiDestination(
    private val analytics: Analytics,
    private val navHostController: NavHostController
) : UiDestination {

    override fun navigate() {
        analytics.logScreen("CreateWallet Screen")
        navHostController.navigate("createWallet")
    }
}
