package io.enabl3.android.hold_ui.view

import android.os.Looper
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.request.CreateHoldRequestBody
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import java.math.BigDecimal
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HoldTabTest : SdkActivityTest() {

    @Test
    fun offersTheWelcomeProgramOnce() {
        launch("hold-welcome")
        click("Hold to earn")
        click("My active hold")
        waitUntil { compose.onAllNodesWithText("You have no active holds").fetchSemanticsNodes().isNotEmpty() }
        click("Hold")

        waitFor("Try holding tokens with our welcome program")
        field().performTextReplacement("100")
        button().performClick()
        waitUntil { compose.onAllNodesWithText("1000 DEMO").fetchSemanticsNodes().isEmpty() } // the toolbar's balance fell too
        // Back on the Hold tab after the refresh: the other programs, and no welcome block.
        waitUntil { compose.onAllNodesWithText("12%").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Try holding tokens with our welcome program", substring = true).assertDoesNotExist()
        list().performScrollToNode(hasText("My active hold"))
        compose.onNodeWithText("My active hold").performClick()
        waitUntil { compose.onAllNodesWithText("100.00 DEMO").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun refusesBadAmountsCreatesAHoldAndListsIt() {
        launch("hold-tab") { createHold(Enabl3SDK.apiKey, CreateHoldRequestBody("h1", BigDecimal.ONE, "WIDGET")) } // the welcome program, used
        click("Hold to earn")
        waitFor("12%") // the 30-day program's yearly rate

        // The checks, in order: a program, a number, above zero, within the balance.
        refused("100", "Please select a hold option")
        list().performScrollToNode(hasText("12%"))
        compose.onNodeWithText("12%").performClick()
        refused("abc", "Invalid number")
        refused("0", "Amount should be greater than 0")
        refused("1000.5", "Amount should be less than or equal to your balance")

        field().performTextReplacement("250")
        button().performClick()
        // After a success the screen refreshes and comes back to the Hold tab on its own, the field cleared.
        waitUntil { runCatching { field().assert(hasText("250").not()) }.isSuccess }
        list().performScrollToNode(hasText("My active hold"))
        compose.onNodeWithText("My active hold").performClick()
        waitUntil { runCatching { list().performScrollToNode(hasText("250.00 DEMO")) }.isSuccess } // below the welcome hold
        compose.onNodeWithText("30 days").assertExists()
        compose.onNodeWithText("2.5000 DEMO").assertExists() // the reward: 250 × 0.01
    }

    private fun refused(amount: String, message: String) {
        field().performTextReplacement(amount)
        button().performClick()
        waitUntil { compose.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
        compose.mainClock.advanceTimeBy(5_000) // past the snackbar's short duration
        waitUntil { compose.onAllNodesWithText(message).fetchSemanticsNodes().isEmpty() }
    }

    private fun field() = compose.onNode(hasSetTextAction()).also { list().performScrollToNode(hasSetTextAction()) }

    private fun button() = compose.onNodeWithText("Put on hold").also { list().performScrollToNode(hasText("Put on hold")) }

    private fun list() = compose.onNode(hasScrollToNodeAction())

    /** Notifications reach the screen through Dispatchers.Main, the main looper. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }
}
