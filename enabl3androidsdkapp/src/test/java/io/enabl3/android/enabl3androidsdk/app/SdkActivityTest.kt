package io.enabl3.android.enabl3androidsdk.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs the SDK from MainSDKActivity against the stand-in server, one user per test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class SdkActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    protected var server = StandInServer()
    protected lateinit var scenario: ActivityScenario<MainSDKActivity>

    @After
    fun stopServer() = server.stop()

    /**
     * Opens the SDK for a new user, past the How it works screen unless told otherwise; seed calls
     * the stand-in for that user first.
     */
    protected fun launch(
        user: String, withWallet: Boolean = false, pastWelcome: Boolean = true, seed: suspend Enabl3Service.() -> Unit = {},
    ) {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer $user")
        runBlocking {
            val service = createEnabl3Service()
            if (withWallet) {
                val words = service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords
                service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(words))
            }
            service.seed()
        }
        scenario = ActivityScenario.launch(MainSDKActivity::class.java)
        if (pastWelcome) click("Continue")
    }

    protected fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    protected fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    protected fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** Opens an item of the main screen's overflow menu once the balance has loaded. */
    protected fun menu(item: String) {
        waitFor("1 DEMO")
        compose.onNodeWithContentDescription("Menu").performClick()
        click(item)
    }
}
