package io.enabl3.android.transactions_ui.view

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.espresso.Espresso
import io.enabl3.android.analytics.example.ExampleAnalytics
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.model.request.CryptoWithdrawalRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import io.enabl3.android.transactions_data.mapper.TransactionsMapper
import io.enabl3.android.transactions_data.repository.TransactionRepositoryImpl
import io.enabl3.android.transactions_domain.usecase.GetFiltersDataUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionDetailsUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionsPagingDataFlowUseCase
import io.enabl3.android.transactions_presentation.viewmodel.TransactionDetailsViewModel
import io.enabl3.android.transactions_presentation.viewmodel.TransactionsViewModel
import io.enabl3.android.transactions_ui.di.TransactionDetailsScreenDependencies
import io.enabl3.android.transactions_ui.di.TransactionsScreenDependencies
import io.enabl3.android.transactions_ui.mapper.TransactionsDestinationToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsErrorToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsLoadedToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsNotificationToUiMapper
import io.enabl3.android.transactions_ui.mapper.details.TransactionDetailsLoadedToUiMapper
import io.enabl3.android.transactions_ui.view.activity_list.ActivityListScreen
import io.enabl3.android.transactions_ui.view.details.TransactionDetailsScreen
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

@RunWith(RobolectricTestRunner::class)
class ActivityTabTest {

    @get:Rule
    val rule = createEmptyComposeRule()
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun pagesOpensDetailsFiltersResetsAndShowsTheEmptyState() {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer activity-tab")
        val service = createEnabl3Service()
        // 25 withdrawals on top of the 3 opening transactions: two pages, the opening ones last.
        runBlocking { repeat(25) { service.withdrawCrypto(Enabl3SDK.apiKey, CryptoWithdrawalRequestBody("0x" + "a".repeat(40), BigDecimal.ONE)) } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = CoroutineContextProvider()
        val userRepository = UserRepositoryImpl(service, UserInfoMapper(), activity.getSharedPreferences("activity-tab", Context.MODE_PRIVATE))
        val transactions = TransactionRepositoryImpl(service, TransactionsMapper())
        val deps = TransactionsScreenDependencies(
            TransactionsViewModel(GetFiltersDataUseCase(userRepository, provider), GetTransactionsPagingDataFlowUseCase(transactions, provider), UseCaseExecutor()),
            provider, TransactionsLoadedToUiMapper(activity.resources), TransactionsNotificationToUiMapper(activity),
            TransactionsErrorToUiMapper(activity.resources), TransactionsDestinationToUiMapper(ExampleAnalytics()),
        )
        val detailsDeps = TransactionDetailsScreenDependencies(
            TransactionDetailsViewModel(GetTransactionDetailsUseCase(transactions, provider), UseCaseExecutor()), provider,
            TransactionDetailsLoadedToUiMapper(activity.resources), TransactionsNotificationToUiMapper(activity),
            TransactionsErrorToUiMapper(activity.resources), SimpleDestinationToUiMapper(),
        )
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            val snackbarHostState = SnackbarHostState()
            NavHost(navController, startDestination = "main") {
                composable("main") { ActivityListScreen(deps, navController, snackbarHostState) }
                composable("transactionDetails/{id}") {
                    TransactionDetailsScreen(detailsDeps, navController, snackbarHostState, it.arguments!!.getString("id")!!)
                }
            }
        }

        // Paging: the oldest transaction is on the second page.
        waitUntil { rule.onAllNodesWithText("Withdrawal to", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("MoonPay").assertDoesNotExist()
        waitUntil { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("MoonPay")) }.isSuccess }

        // A row opens its details; Back returns.
        rule.onNodeWithText("Finish the tutorial").performClick()
        waitUntil { rule.onAllNodesWithText("Mission").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("transactionDetails/{id}", navController.currentDestination?.route)
        rule.onNodeWithText("Finish the tutorial").assertExists()
        rule.onNodeWithText("5.00 USDT").assertExists() // 100 tokens at 0.05
        rule.onNodeWithContentDescription("Back").performClick()
        waitUntil { navController.currentDestination?.route == "main" }

        // Filter by type, applied.
        waitUntil { rule.onAllNodesWithText("Filters").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Filters").performClick()
        filter("Mission reward").performClick()
        rule.onNodeWithText("Apply").performClick()
        waitUntil { rule.onAllNodesWithText("Finish the tutorial").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Withdrawal to", substring = true).assertDoesNotExist()

        // A toggle made in the sheet is dropped when the sheet is dismissed.
        rule.onNodeWithText("Filters (on)").performClick()
        filter("Redeem").performClick()
        filter("Redeem").assertIsOn()
        Espresso.pressBack()
        waitUntil { rule.onAllNodesWithText("Apply").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Filters (on)").performClick()
        filter("Redeem").assertIsOff()
        filter("Mission reward").assertIsOn()

        // Only redeems: none yet.
        filter("Mission reward").performClick()
        filter("Redeem").performClick()
        rule.onNodeWithText("Apply").performClick()
        waitUntil { rule.onAllNodesWithText("No transactions found for the selected filter").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun filter(type: String) = rule.onNode(hasText(type) and isToggleable())

    /** Destinations and notifications reach the screen through Dispatchers.Main, the main looper. */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }
}
