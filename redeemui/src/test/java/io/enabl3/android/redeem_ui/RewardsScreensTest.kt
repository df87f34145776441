/*
 * Drives the rewards screens through the SDK activity with Compose test rules. It covers opening
 * the catalogue, the analytics line printed on entering details, and redeeming from the widget
 * wallet, from the Web3 wallet and beyond the balance. After each redeem, balances are read back
 * from the service to confirm the effect on the server.
 */
package io.enabl3.android.redeem_ui

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.request.TransferRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RewardsScreensTest : SdkActivityTest() {

    /** Lists run past the fold of Robolectric's small screen. */
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    /**
     * Waits for "1 DEMO" so the first screen has loaded, then scrolls because the entry lies below
     * the fold.
     */
    private fun openAllRewards() {
        waitFor("1 DEMO")
        scrollTo("All rewards (3)")
        click("All rewards (3)")
    }

    /**
     * Polls for up to 10 seconds until no node carries the text.
     */
    private fun waitUntilGone(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    private fun balances() = runBlocking { createEnabl3Service().getBalances(Enabl3SDK.apiKey).body()!! }

    @Test
    fun allRewardsListsTheCatalogueAndOpensAReward() {
        launch("rewards-list")
        openAllRewards()
        waitFor("Gift card 10 USD")
        scrollTo("Premium month")
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true)) // where the analytics print the screens entered
        // finally restores System.out even when the click or wait fails, so later tests print
        // normally.
        try {
            click("Extra life pack")
            waitFor("Five extra lives in the game")
        } finally {
            System.setOut(stdout)
        }
        assertTrue("Event recorded: Entered Reward Details Screen" in printed.toString())
        waitFor("Redeem for 50 DEMO")
    }

    @Test
    fun redeemsWithEitherWalletAndRefusesARewardDearerThanTheBalance() {
        launch("rewards-redeem", withWallet = true)
        // The sheet then shows 500 DEMO for the widget wallet, which the redeem of 200 below
        // lowers to 300.
        runBlocking { createEnabl3Service().transfer(Enabl3SDK.apiKey, TransferRequestBody(BigDecimal(500), false)) }
        openAllRewards()

        click("Gift card 10 USD")
        click("Redeem for 200 DEMO")
        waitFor("500 DEMO")
        click("Redeem")
        waitFor("Reward redeemed successfully")
        // The details close; the message stays its full time on All rewards.
        waitUntilGone("Redeem for 200 DEMO")
        compose.onNodeWithText("Reward redeemed successfully").assertExists()
        // Advancing the main clock 5 seconds lets the snackbar's time run out while All rewards
        // shows.
        compose.mainClock.advanceTimeBy(5_000)
        waitUntilGone("Reward redeemed successfully")
        // 500 − 200 = 300 left in the widget wallet.
        assertEquals(300, balances().widget.amount.toInt())

        click("Extra life pack")
        click("Redeem for 50 DEMO")
        // Tapping the wallet row switches the sheet to the wallet list.
        click("App wallet")
        click("Web3 wallet: 495.0000 DEMO")
        click("Apply")
        waitFor("495.0000 DEMO")
        click("Redeem")
        waitFor("Reward redeemed successfully")
        // This time the test only waits for the list header to return.
        waitFor("All rewards (3)")
        // 495 − 50 = 445; toInt drops the scale that the screen shows as 495.0000.
        assertEquals(445, balances().web3!!.amount.toInt())

        scrollTo("Premium month")
        click("Premium month")
        click("Redeem for 400 DEMO")
        click("Redeem")
        // 400 is more than the 300 left in the widget wallet, and the check after confirms nothing
        // was taken.
        waitFor("Not enough balance")
        assertEquals(300, balances().widget.amount.toInt())
    }
}
