/*
 * Drives three UI destinations through a real NavHostController hosted in a Robolectric activity
 * and checks the route each leaves current. Main is opened with a cleaned back stack, the
 * how-it-works destination then makes welcomeScreen current, and going back lands on main with no
 * entry before it.
 */
package io.enabl3.android.common_ui.navigation

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.enabl3.android.analytics.example.ExampleAnalytics
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.HowItWorksUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.MainUiDestinationCleanBackStack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class UiDestinationTest {

    @Test
    fun destinationsNavigateThroughARealNavController() {
        // lateinit because the controller exists only once setContent has composed; reading it
        // earlier throws.
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "welcomeScreen") {
                composable("welcomeScreen") {}
                composable("main") {}
            }
        }
        // Idling the main looper runs the composition, so navController is assigned and the graph
        // set before any navigate call.
        shadowOf(Looper.getMainLooper()).idle()

        // The analytics object is not checked; only routes are asserted.
        MainUiDestinationCleanBackStack(ExampleAnalytics(), navController).navigate()
        HowItWorksUiDestination(ExampleAnalytics(), navController).navigate()
        assertEquals("welcomeScreen", navController.currentDestination?.route)

        // Back pops welcomeScreen again, leaving main, which cleared the stack behind it, as the
        // root.
        BackUiDestination(navController).navigate()
        assertEquals("main", navController.currentDestination?.route)
        // The welcome screen was popped when main was opened, so main is the root now.
        assertEquals(null, navController.previousBackStackEntry)
    }
}
