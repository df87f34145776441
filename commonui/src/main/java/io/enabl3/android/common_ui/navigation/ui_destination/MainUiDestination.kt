/*
 * navigate() writes a Timber debug line, logs "Main Screen" to analytics, then opens the "main"
 * route.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
import timber.log.Timber

data class MainUiDestination(
    private val analytics: Analytics,
    private val navHostController: NavHostController
) : UiDestination {
    /**
     * Earlier destinations stay on the back stack here, unlike in MainUiDestinationCleanBackStack.
     */
    override fun navigate() {
        Timber.d("Navigating to Main Screen: main")
        analytics.logScreen("Main Screen")
        navHostController.navigate("main")
    }
}
