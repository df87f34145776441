/*
 * Under Robolectric, a bare ComponentActivity acts as the host app. The Intent that Enabl3.open
 * starts is taken from its shadow and launched through ActivityScenario so the Compose rule can
 * reach the SDK's screen. The program waits for the screen to draw, prints every text it shows,
 * and stops the server at the end.
 */
package io.enabl3.android.example

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.public_interface.Enabl3
import io.enabl3.android.public_interface.StartAnimation
import io.enabl3.android.stubs.StandInServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host app's part, and no more: start the stand-in backend, point the SDK at it, call
 * Enabl3.init and Enabl3.open, launch the activity that open started, and print what its first
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleStart {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = StandInServer()
        // Set before init and open so every SDK request goes to this server.
        Enabl3SDK.baseUrl = server.start()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        Enabl3.init(host, "example-user", "en")
        Enabl3.open(host, StartAnimation.SlideFromRight)

        val started: Intent = shadowOf(host).nextStartedActivity
        ActivityScenario.launch<ComponentActivity>(started).use {
            // An empty substring matches every node that has any text, so this waits until at
            // least two text nodes exist.
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes().size > 1 }
            compose.waitForIdle()
            println("The SDK opened ${started.component?.className} and shows:")
            // The unmerged tree is used so each Text's strings are printed on their own rather
            // than merged into a parent.
            compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .forEach { println("  $it") }
        }
        // This runs after use has closed the scenario, so the screen no longer needs the server.
        server.stop()
    }
}
