package io.enabl3.android.transactions_ui.view

import android.os.Looper
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.espresso.Espresso
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.request.CryptoWithdrawalRequestBody
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import java.math.BigDecimal
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ActivityTabTest : SdkActivityTest() {

    @Test
    fun pagesOpensDetailsFiltersResetsAndShowsTheEmptyState() {
        // 25 withdrawals on top of the 3 opening transactions: two pages, the opening ones last.
        launch("activity-tab") {
            repeat(25) { withdrawCrypto(Enabl3SDK.apiKey, CryptoWithdrawalRequestBody("0x" + "a".repeat(40), BigDecimal.ONE, "WIDGET")) }
        }
        click("Activity")

        // Paging: the oldest transaction is on the second page.
        waitUntil { compose.onAllNodesWithText("Withdrawal to", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("MoonPay").assertDoesNotExist()
        waitUntil { runCatching { list().performScrollToNode(hasText("MoonPay")) }.isSuccess }

        // Filter by type, applied.
        click("Filters")
        filter("Mission reward").performClick()
        compose.onNodeWithText("Apply").performClick()
        waitUntil { compose.onAllNodesWithText("Withdrawal to", substring = true).fetchSemanticsNodes().isEmpty() }

        // A row opens its details; Back returns to the list, still filtered.
        click("Finish the tutorial")
        waitUntil { compose.onAllNodesWithText("Mission").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Transaction details").assertExists()
        compose.onNodeWithText("Finish the tutorial").assertExists()
        compose.onNodeWithText("5.00 USDT").assertExists() // 100 tokens at 0.05
        compose.onNodeWithContentDescription("Back").performClick()
        waitUntil { compose.onAllNodesWithText("Finish the tutorial").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Filters (on)").assertExists()
        compose.onNodeWithText("Withdrawal to", substring = true).assertDoesNotExist()

        // A toggle made in the sheet is dropped when the sheet is dismissed.
        compose.onNodeWithText("Filters (on)").performClick()
        filter("Redeem").performClick()
        filter("Redeem").assertIsOn()
        Espresso.pressBack()
        waitUntil { compose.onAllNodesWithText("Apply").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Filters (on)").performClick()
        filter("Redeem").assertIsOff()
        filter("Mission reward").assertIsOn()

        // Only redeems: none yet.
        filter("Mission reward").performClick()
        filter("Redeem").performClick()
        compose.onNodeWithText("Apply").performClick()
        waitUntil { compose.onAllNodesWithText("No transactions found for the selected filter").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun list() = compose.onNode(hasScrollToNodeAction())

    private fun filter(type: String) = compose.onNode(hasText(type) and isToggleable())

    /** Destinations and notifications reach the screen through Dispatchers.Main, the main looper. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }
}
