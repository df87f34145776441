package io.enabl3.android.cryptowithdrawal_ui.view

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.usecase.CalculateFeeUseCase
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptowithdrawal_data.repository.CryptoWithdrawalRepositoryImpl
import io.enabl3.android.cryptowithdrawal_domain.usecase.GetCryptoWithdrawalScreenDataUseCase
import io.enabl3.android.cryptowithdrawal_domain.usecase.WithdrawCryptoUseCase
import io.enabl3.android.cryptowithdrawal_presentation.viewmodel.CryptoWithdrawalViewModel
import io.enabl3.android.cryptowithdrawal_ui.di.CryptoWithdrawalScreenDependencies
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalErrorToUiMapper
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalLoadedToUiMapper
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalNotificationToUiMapper
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CryptoWithdrawalScreenTest {

    @get:Rule
    val rule = createEmptyComposeRule()
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    /** Waits in real time: the stand-in answers on other threads, and their results queue on the main looper. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(15_000) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun withdrawsToAnAddressWithTheFeeShown() {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer withdrawal-screen")
        Enabl3SDK.tokenName = "DEMO"
        val service = createEnabl3Service()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = CoroutineContextProvider()
        val repository = CryptoWithdrawalRepositoryImpl(service)
        val userRepository = UserRepositoryImpl(service, UserInfoMapper(), activity.getSharedPreferences("withdrawal-screen", Context.MODE_PRIVATE))
        val viewModel = CryptoWithdrawalViewModel(
            GetCryptoWithdrawalScreenDataUseCase(repository, userRepository, provider), CalculateFeeUseCase(provider),
            WithdrawCryptoUseCase(repository, provider), UseCaseExecutor()
        )
        val deps = CryptoWithdrawalScreenDependencies(
            viewModel, provider, CryptoWithdrawalLoadedToUiMapper(activity.resources), CryptoWithdrawalNotificationToUiMapper(activity),
            CryptoWithdrawalErrorToUiMapper(activity.resources), SimpleDestinationToUiMapper()
        )
        lateinit var navController: NavHostController
        val messages = mutableListOf<String>()
        activity.setContent {
            navController = rememberNavController()
            val snackbarHostState = remember { SnackbarHostState() }
            LaunchedEffect(Unit) { snapshotFlow { snackbarHostState.currentSnackbarData?.visuals?.message }.collect { messages += listOfNotNull(it) } }
            Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) {
                NavHost(navController, startDestination = "main") {
                    composable("main") { Text("main") }
                    composable("cryptoWithdrawal") { CryptoWithdrawalScreen(deps, navController, snackbarHostState) }
                }
            }
        }
        rule.runOnIdle { navController.navigate("cryptoWithdrawal") }
        waitForText("Polygon Mainnet")
        val (address, amount) = rule.onAllNodes(hasSetTextAction()).let { it[0] to it[1] }
        val confirm = rule.onNodeWithText("Confirm")

        // The button waits for both an address and an amount above zero; text that is no number is refused.
        amount.performTextReplacement("100")
        waitForText("Transaction fee: 2.0000 DEMO")
        confirm.assertIsNotEnabled()
        address.performTextReplacement("0x" + "ab".repeat(20))
        confirm.assertIsEnabled()
        amount.performTextReplacement("0")
        confirm.assertIsNotEnabled()
        amount.performTextReplacement("100")
        amount.performTextReplacement("1x")
        waitFor { "Invalid amount" in messages }
        amount.assertTextContains("100")
        waitForText("Transaction fee: 2.0000 DEMO")
        confirm.assertIsEnabled().performClick()

        waitFor { navController.currentDestination?.route == "main" && messages.size == 2 }
        assertEquals(listOf("Invalid amount", "100 DEMO were sent successfully"), messages)
        val widget = runBlocking { service.getBalances(Enabl3SDK.apiKey).body()!!.widget.amount }
        assertEquals(0, widget.compareTo(BigDecimal(1000 - 100 - 2)))
    }
}
