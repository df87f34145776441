package io.enabl3.android.cryptodeposit_ui.view

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptodeposit_data.repository.CryptoDepositRepositoryImpl
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.cryptodeposit_presentation.viewmodel.CryptoDepositViewModel
import io.enabl3.android.cryptodeposit_ui.di.CryptoDepositScreenDependencies
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositErrorToUiMapper
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositLoadedToUiMapper
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositNotificationToUiMapper
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CryptoDepositScreenTest {

    @get:Rule
    val rule = createEmptyComposeRule()
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    /** Waits in real time: the stand-in answers on other threads, and their results queue on the main looper. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(15_000) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test
    fun showsTheNetworkAndAddressCopiesAndSharesIt() {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer deposit-screen")
        val service = createEnabl3Service()
        val address = runBlocking {
            service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords))
            service.getWalletAddress(Enabl3SDK.apiKey).body()!!.walletAddress
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = CoroutineContextProvider()
        val deps = CryptoDepositScreenDependencies(
            CryptoDepositViewModel(GetWalletInfoUseCase(CryptoDepositRepositoryImpl(service), provider), UseCaseExecutor()),
            provider, CryptoDepositNotificationToUiMapper(activity), CryptoDepositErrorToUiMapper(activity.resources),
            CryptoDepositLoadedToUiMapper(), SimpleDestinationToUiMapper()
        )
        activity.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "cryptoDeposit") {
                composable("cryptoDeposit") { CryptoDepositScreen(deps, navController, SnackbarHostState()) }
            }
        }

        waitFor { rule.onAllNodesWithText(address).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Polygon Mainnet").assertExists()
        rule.onNodeWithContentDescription("Copy").performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())

        rule.onNodeWithText("Share").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(address, sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
