package io.enabl3.android.redeem_ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.enabl3.android.analytics.example.ExampleAnalytics
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.model.request.TransferRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.redeem_data.repository.RedeemRepositoryImpl
import io.enabl3.android.redeem_domain.usecase.DoRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.GetPaymentMethodStateUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemByIdUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase
import io.enabl3.android.redeem_presentation.mapper.PaymentMethodDomainToPresentationMapper
import io.enabl3.android.redeem_presentation.viewmodel.AllRedeemViewModel
import io.enabl3.android.redeem_presentation.viewmodel.RedeemViewmodel
import io.enabl3.android.redeem_ui.di.AllRedeemScreenDependencies
import io.enabl3.android.redeem_ui.di.RedeemDetailsScreenDependencies
import io.enabl3.android.redeem_ui.mapper.AllRedeemErrorToUiMapper
import io.enabl3.android.redeem_ui.mapper.AllRedeemLoadedToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.AllRedeemDestinationToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsErrorToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsLoadedToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsNotificationToUiMapper
import io.enabl3.android.redeem_ui.mapper.redeem.RedeemLoadedToUiMapper
import io.enabl3.android.redeem_ui.view.AllRewardsScreen
import io.enabl3.android.redeem_ui.view.RewardDetailsScreen
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer()
    private val service = createEnabl3Service(server.start())
    private val messages = mutableListOf<String>()

    @After
    fun tearDown() = server.stop()

    /** The two reward routes as the app joins them, on the stand-in server, for a new user. */
    private fun open(user: String) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Enabl3SDK.setApiKey("Bearer $user")
        val contexts = CoroutineContextProvider()
        val redeem = RedeemRepositoryImpl(service, activity.getSharedPreferences("redeem-$user", Context.MODE_PRIVATE))
        val users = UserRepositoryImpl(service, UserInfoMapper(), activity.getSharedPreferences(user, Context.MODE_PRIVATE))
        runBlocking { users.getUserInfo() }
        activity.setContent {
            val navController = rememberNavController()
            val snackbarHostState = remember { SnackbarHostState() }
            LaunchedEffect(Unit) { snapshotFlow { snackbarHostState.currentSnackbarData?.visuals?.message }.filterNotNull().collect { messages += it } }
            SdkTheme {
                Box {
                    NavHost(navController, startDestination = "allRewards") {
                        composable("allRewards") {
                            AllRewardsScreen(remember {
                                AllRedeemScreenDependencies(
                                    AllRedeemViewModel(GetRedeemUseCase(redeem, contexts), SaveRedeemsUseCase(redeem, contexts), UseCaseExecutor()),
                                    contexts, AllRedeemLoadedToUiMapper(), AllRedeemErrorToUiMapper(activity.resources),
                                    RedeemDetailsNotificationToUiMapper(activity), AllRedeemDestinationToUiMapper(ExampleAnalytics())
                                )
                            }, navController, snackbarHostState)
                        }
                        composable("rewardDetails/{rewardId}") { entry ->
                            RewardDetailsScreen(remember {
                                RedeemDetailsScreenDependencies(
                                    RedeemViewmodel(
                                        GetRedeemByIdUseCase(redeem, contexts), GetPaymentMethodStateUseCase(redeem, users, contexts),
                                        DoRedeemUseCase(redeem, contexts), PaymentMethodDomainToPresentationMapper(), UseCaseExecutor()
                                    ),
                                    contexts, RedeemDetailsLoadedToUiMapper(), RedeemLoadedToUiMapper(activity.resources),
                                    RedeemDetailsErrorToUiMapper(activity.resources), RedeemDetailsNotificationToUiMapper(activity), SimpleDestinationToUiMapper()
                                )
                            }, entry.arguments?.getString("rewardId")!!, navController, snackbarHostState)
                        }
                    }
                    SnackbarHost(snackbarHostState)
                }
            }
        }
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The third reward lies below the fold of Robolectric's screen. */
    private fun scrollTo(text: String) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))

    private fun click(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
    }

    private fun balances() = runBlocking { service.getBalances(Enabl3SDK.apiKey).body()!! }

    @Test
    fun allRewardsListsTheCatalogueAndOpensAReward() {
        open("rewards-list")
        waitFor("All rewards (3)")
        waitFor("Gift card 10 USD")
        scrollTo("Premium month")
        click("Extra life pack")
        waitFor("Five extra lives in the game")
        waitFor("Redeem for 50 DEMO")
    }

    @Test
    fun redeemsWithEitherWalletAndRefusesARewardDearerThanTheBalance() {
        runBlocking {
            Enabl3SDK.setApiKey("Bearer rewards-redeem")
            val words = service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords
            service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(words))
            service.transfer(Enabl3SDK.apiKey, TransferRequestBody(BigDecimal(500), false))
        }
        open("rewards-redeem")

        click("Gift card 10 USD")
        click("Redeem for 200 DEMO")
        waitFor("500 DEMO")
        click("Redeem")
        waitFor("All rewards (3)")
        assertEquals(300, balances().widget.amount.toInt())

        click("Extra life pack")
        click("Redeem for 50 DEMO")
        click("App wallet")
        click("Web3 wallet: 495.0000 DEMO")
        click("Apply")
        waitFor("495.0000 DEMO")
        click("Redeem")
        waitFor("All rewards (3)")
        assertEquals(445, balances().web3!!.amount.toInt())

        scrollTo("Premium month")
        click("Premium month")
        click("Redeem for 400 DEMO")
        click("Redeem")
        waitFor("All rewards (3)")
        assertEquals(300, balances().widget.amount.toInt())
        assertEquals(listOf("Reward redeemed successfully", "Reward redeemed successfully", "Not enough balance"), messages)
    }
}
