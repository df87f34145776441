package io.enabl3.android.referral_ui

import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import io.enabl3.android.analytics.example.ExampleAnalytics
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.referral_data.repository.ReferralRepositoryImpl
import io.enabl3.android.referral_domain.usecase.ApplyReferralPromoCodeUseCase
import io.enabl3.android.referral_domain.usecase.GetInviteeReferralRewardAmountUseCase
import io.enabl3.android.referral_domain.usecase.GetReferralCodeUseCase
import io.enabl3.android.referral_presentation.viewmodel.EnterReferralCodeViewModel
import io.enabl3.android.referral_presentation.viewmodel.InviteFriendViewModel
import io.enabl3.android.referral_ui.di.EnterReferralCodeScreenDependencies
import io.enabl3.android.referral_ui.di.InviteFriendScreenDependencies
import io.enabl3.android.referral_ui.mapper.ReferralDestinationToUiMapper
import io.enabl3.android.referral_ui.mapper.ReferralNotificationToUiMapper
import io.enabl3.android.referral_ui.view.CongratsScreen
import io.enabl3.android.referral_ui.view.EnterReferralCodeScreen
import io.enabl3.android.referral_ui.view.InviteFriendScreen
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferralScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer()
    private val service = createEnabl3Service(server.start())
    private lateinit var activity: ComponentActivity
    private lateinit var navController: NavHostController

    @After
    fun tearDown() = server.stop()

    /** The three referral routes as the app joins them, behind a blank "main", on the stand-in server. */
    private fun open(user: String, route: String) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Enabl3SDK.setApiKey("Bearer $user")
        Enabl3SDK.tokenName = "DEMO"
        val contexts = CoroutineContextProvider()
        val referral = ReferralRepositoryImpl(service)
        activity.setContent {
            navController = rememberNavController()
            val snackbarHostState = remember { SnackbarHostState() }
            SdkTheme {
                Box {
                    NavHost(navController, startDestination = "main") {
                        composable("main") {}
                        composable("enterReferralCode") {
                            EnterReferralCodeScreen(remember {
                                EnterReferralCodeScreenDependencies(
                                    EnterReferralCodeViewModel(
                                        GetInviteeReferralRewardAmountUseCase(referral, contexts),
                                        ApplyReferralPromoCodeUseCase(referral, contexts), UseCaseExecutor()
                                    ),
                                    contexts, ReferralNotificationToUiMapper(activity), ReferralDestinationToUiMapper(ExampleAnalytics())
                                )
                            }, navController, snackbarHostState)
                        }
                        composable("inviteFriend") {
                            InviteFriendScreen(remember {
                                InviteFriendScreenDependencies(
                                    InviteFriendViewModel(GetReferralCodeUseCase(referral, contexts), UseCaseExecutor()),
                                    contexts, ReferralNotificationToUiMapper(activity), SimpleDestinationToUiMapper()
                                )
                            }, navController, snackbarHostState)
                        }
                        composable(
                            "congratsScreen/{isInvitee}/{inviteReward}",
                            listOf(navArgument("isInvitee") { type = NavType.BoolType }, navArgument("inviteReward") { type = NavType.IntType })
                        ) { entry ->
                            CongratsScreen(entry.arguments!!.getBoolean("isInvitee"), entry.arguments!!.getInt("inviteReward"), navController)
                        }
                    }
                    SnackbarHost(snackbarHostState)
                }
            }
        }
        compose.waitForIdle()
        navController.navigate(route)
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun apply(code: String) {
        waitFor("Apply")
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        compose.onNodeWithText("Apply").performClick()
    }

    @Test
    fun aFriendsCodeIsAppliedOnceAndAnUnknownOneRefused() {
        val friendsCode = runBlocking {
            service.getReferralCode("Bearer referral-friend").body()!!.referralCode
        }
        open("referral-invitee", "enterReferralCode")
        waitFor("Enter a friend's code and get 25 DEMO")

        apply(friendsCode)
        waitFor("You joined with a friend's referral code.")
        waitFor("You received 25 DEMO")
        assertEquals(1025, runBlocking { service.getBalances(Enabl3SDK.apiKey).body()!!.widget.amount.toInt() })
        compose.onNodeWithText("Back").performClick()
        compose.waitUntil { navController.currentDestination?.route == "main" }

        compose.runOnUiThread { navController.navigate("enterReferralCode") }
        apply(friendsCode)
        waitFor("A referral code has already been applied")
        apply("NOSUCHCODE")
        waitFor("Unknown referral code")
        assertEquals(1025, runBlocking { service.getBalances(Enabl3SDK.apiKey).body()!!.widget.amount.toInt() })
    }

    @Test
    fun inviteAFriendShowsTheOwnCodeAndRewardAndCopiesAndSharesIt() {
        val ownCode = runBlocking { service.getReferralCode("Bearer referral-inviter").body()!!.referralCode }
        open("referral-inviter", "inviteFriend")
        waitFor(ownCode)
        waitFor("You get 50 DEMO for each friend who joins with your code")

        compose.onNodeWithContentDescription("Copy").performClick()
        assertEquals(ownCode, activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        compose.onNodeWithText("Share").performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Join me and enter my referral code: $ownCode", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
