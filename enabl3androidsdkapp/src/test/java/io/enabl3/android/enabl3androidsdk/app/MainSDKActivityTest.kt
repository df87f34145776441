/*
 * Drives MainSDKActivity through SdkActivityTest's helpers, with each test using its own user name
 * as the API key and finding screens by their visible text. The tests cover the first launch and a
 * relaunch, the main screen's data and its error when the server is down, and menu and toolbar
 * routes with back. They also cover the Web3 wallet buttons, the Polygon item's view intent,
 * wallet creation, and mission details.
 */
package io.enabl3.android.enabl3androidsdk.app

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainSDKActivityTest : SdkActivityTest() {

    @Test
    fun firstLaunchShowsHowItWorksThenMainAndASecondLaunchGoesStraightToMain() {
        // pastWelcome = false leaves the How it works screen up so this test presses Continue
        // itself.
        launch("first-launch", pastWelcome = false)
        waitFor("Put tokens on hold to earn more.")
        click("Continue")
        waitFor("1000 DEMO")

        // The relaunch keeps the same API key and the app's stored first-launch record, so the
        // second start must go straight to main.
        scenario.close()
        scenario = ActivityScenario.launch(MainSDKActivity::class.java)
        waitFor("1000 DEMO")
        assertEquals(0, compose.onAllNodes(hasText("How it works")).fetchSemanticsNodes().size)
    }

    @Test
    fun mainShowsTheUsersDataAndAnErrorWhenTheServerFails() {
        launch("main-data")
        waitFor("1000 DEMO")
        compose.onNodeWithText("1 DEMO = 0.0500 USDT").assertExists()
        compose.onNodeWithText("All missions (4)").assertExists()
        // performScrollToNode fails when no matching node exists, so scrolling to each text also
        // asserts that it is in the list.
        val list = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        for (text in listOf("Finish the tutorial", "All rewards (3)", "Invite a friend")) {
            list.performScrollToNode(hasText(text, substring = true))
        }
        scenario.close()

        // With the server stopped, the relaunch's loads fail and the error text must appear.
        server.stop()
        scenario = ActivityScenario.launch(MainSDKActivity::class.java)
        waitFor("App check failed")
    }

    @Test
    fun menuItemsAndToolbarButtonsOpenTheirRoutesAndBackReturns() {
        launch("menu")
        click("Buy")
        waitFor("nothing was credited")
        back()
        // How it works opened from the menu has main below it, so Continue returns there, and the
        // menu is usable again.
        menu("How it works")
        click("Continue")
        menu("Invite a friend")
        waitFor("Your referral code")
        back()
        menu("Promo code")
        waitFor("Enter a referral code")
        back()
        waitFor("1000 DEMO")
    }

    @Test
    fun web3WalletButtonsAndPolygonOpenTheirRoutes() {
        launch("web3-buttons", withWallet = true)
        click("Claim")
        waitFor("Transaction fee")
        back()
        click("App wallet")
        click("Web3 wallet")
        click("Receive")
        waitFor("Polygon")
        back()
        click("Send")
        waitFor("Wallet address")
        back()
        click("Transfer")
        waitFor("Transaction fee")
        back()
        menu("Polygon")
        // Robolectric records the started intent instead of opening anything, and
        // nextStartedActivity hands it back for inspection.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assert(intent.dataString!!.startsWith("https://polygonscan.com/address/0x"))
    }

    @Test
    fun choosingWeb3WithoutAWalletOpensCreateWallet() {
        launch("no-wallet")
        click("App wallet")
        click("Web3 wallet")
        waitFor("Create your Web3 wallet")
    }

    @Test
    fun allMissionsAndAMissionsDetailsOpen() {
        launch("missions")
        click("All missions (4)")
        click("Win three games")
        waitFor("Win three games in a row")
    }
}
