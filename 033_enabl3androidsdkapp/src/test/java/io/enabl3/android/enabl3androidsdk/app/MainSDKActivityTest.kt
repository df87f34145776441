package io.enabl3.android.enabl3androidsdk.app

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainSDKActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer()
    private lateinit var scenario: ActivityScenario<MainSDKActivity>

    @After
    fun tearDown() = server.stop()

    private fun launch(user: String, withWallet: Boolean = false, pastWelcome: Boolean = true) {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer $user")
        if (withWallet) runBlocking {
            val service = createEnabl3Service()
            val words = service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords
            service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(words))
        }
        scenario = ActivityScenario.launch(MainSDKActivity::class.java)
        if (pastWelcome) click("Continue")
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    private fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    private fun menu(item: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("1 DEMO", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Menu").performClick()
        click(item)
    }

    @Test
    fun firstLaunchShowsHowItWorksThenMainAndASecondLaunchGoesStraightToMain() {
        launch("first-launch", pastWelcome = false)
        waitFor("Put tokens on hold to earn more.")
        click("Continue")
        waitFor("1000 DEMO")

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
        val list = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        for (text in listOf("Finish the tutorial", "All rewards (3)", "Invite a friend")) {
            list.performScrollToNode(hasText(text, substring = true))
        }
        scenario.close()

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
