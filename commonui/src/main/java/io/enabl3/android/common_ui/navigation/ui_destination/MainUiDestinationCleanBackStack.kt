/*
 * Uses the same Timber line, analytics name and "main" route as MainUiDestination, but first
 * clears the welcome flow from the back stack.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
import timber.log.Timber

data class MainUiDestinationCleanBackStack(
    private val analytics: Analytics,
    private val navHostController: NavHostController
) : UiDestination {
    override fun navigate() {
        Timber.d("Navigating to Main Screen: main")
        analytics.logScreen("Main Screen")
        // Inclusive popUpTo drops "welcomeScreen" and every entry above it, so Back from main
        // cannot return to them.
        navHostController.navigate(
            "main",
            NavOptions.Builder().setPopUpTo("welcomeScreen", true).build()
        )
    }
}
