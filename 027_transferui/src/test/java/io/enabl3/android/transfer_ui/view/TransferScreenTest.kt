package io.enabl3.android.transfer_ui.view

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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import io.enabl3.android.transfer_data.repository.TransferRepositoryImpl
import io.enabl3.android.transfer_domain.usecase.GetTransferScreenDataUseCase
import io.enabl3.android.transfer_domain.usecase.MakeTransferUseCase
import io.enabl3.android.transfer_presentation.mapper.TransferDomainToPresentationMapper
import io.enabl3.android.transfer_presentation.mapper.TransferExceptionToPresentationMapper
import io.enabl3.android.transfer_presentation.viewmodel.TransferViewModel
import io.enabl3.android.transfer_ui.di.TransferScreenDependencies
import io.enabl3.android.transfer_ui.mapper.TransferErrorToUiMapper
import io.enabl3.android.transfer_ui.mapper.TransferLoadedToUiMapper
import io.enabl3.android.transfer_ui.mapper.TransferNotificationToUiMapper
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TransferScreenTest {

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
    fun transfersAndClaimsWithTheFeeAndReportsAFailedTransfer() {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer transfer-screen")
        Enabl3SDK.tokenName = "DEMO"
        val service = createEnabl3Service()
        runBlocking { service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords)) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = CoroutineContextProvider()
        val userRepository = UserRepositoryImpl(service, UserInfoMapper(), activity.getSharedPreferences("transfer-screen", Context.MODE_PRIVATE))
        val exceptionMapper = TransferExceptionToPresentationMapper(activity.resources)
        val viewModel = TransferViewModel(
            GetTransferScreenDataUseCase(userRepository, provider), CalculateFeeUseCase(provider),
            MakeTransferUseCase(TransferRepositoryImpl(service), provider), TransferDomainToPresentationMapper(exceptionMapper),
            exceptionMapper, UseCaseExecutor()
        )
        val deps = TransferScreenDependencies(
            viewModel, provider, TransferNotificationToUiMapper(activity), TransferErrorToUiMapper(activity.resources),
            TransferLoadedToUiMapper(activity.resources), SimpleDestinationToUiMapper()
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
                    composable("transfer/{transferIn}") {
                        TransferScreen(deps, navController, snackbarHostState, it.arguments?.getString("transferIn").toBoolean())
                    }
                }
            }
        }
        val amount = rule.onNode(hasSetTextAction())
        val swap = rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("Continue"))
        fun transfer(transferIn: Boolean, value: String, fee: String) {
            rule.runOnIdle { navController.navigate("transfer/$transferIn") }
            waitForText("Continue")
            rule.onNodeWithText("Continue").assertIsNotEnabled()
            amount.performTextReplacement(value)
            waitForText("Transaction fee: $fee DEMO")
            rule.onNodeWithText("Continue").performClick()
            rule.onNodeWithText("Confirm").performClick()
            waitFor { navController.currentDestination?.route == "main" }
        }
        fun balances() = runBlocking { service.getBalances(Enabl3SDK.apiKey).body()!!.let { listOf(it.widget.amount, it.web3!!.amount) } }

        // Transfer out: the swap turns it into a claim and back; cancel returns to the form.
        rule.runOnIdle { navController.navigate("transfer/false") }
        waitForText("1000 DEMO")
        amount.performTextReplacement("100")
        waitForText("Transaction fee: 1.0000 DEMO")
        swap.performClick()
        rule.onNodeWithText("Continue").performClick()
        rule.onNodeWithText("From Web3 wallet to app wallet").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        swap.performClick()
        rule.onNodeWithText("Continue").performClick()
        rule.onNodeWithText("From app wallet to Web3 wallet").assertExists()
        rule.onNodeWithText("Amount: 100 DEMO").assertExists()
        rule.onNodeWithText("Confirm").performClick()
        waitFor { navController.currentDestination?.route == "main" }
        assertEquals(listOf(900, 99), balances().map { it.toInt() })

        // Claim back from the web3 wallet (0.5 %), then a claim above its balance fails with the server's reason.
        transfer(true, "50", "0.2500")
        assertEquals(listOf(BigDecimal("949.75"), BigDecimal(49)), balances().map { it.stripTrailingZeros() })
        transfer(true, "60", "0.3000")
        waitFor { messages.isNotEmpty() }
        assertEquals(listOf("Transfer failed: Not enough balance"), messages)
        assertEquals(listOf(BigDecimal("949.75"), BigDecimal(49)), balances().map { it.stripTrailingZeros() })
    }
}
