package io.enabl3.android.hold_ui.view

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.enabl3.android.analytics.example.ExampleAnalytics
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.common_domain.usecase.GetWeb3SelectedUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.hold_data.repository.HoldRepositoryImpl
import io.enabl3.android.hold_domain.usecase.CreateHoldUseCase
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.hold_presentation.model.HoldScreenState
import io.enabl3.android.hold_presentation.viewmodel.HoldScreenViewModel
import io.enabl3.android.hold_ui.di.HoldScreenDependencies
import io.enabl3.android.hold_ui.mapper.HoldDestinationToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldErrorToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldLoadedToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldNotificationToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldProgramMapper
import io.enabl3.android.stubs.StandInServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HoldTabTest {

    @get:Rule
    val rule = createEmptyComposeRule()
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun refusesBadAmountsCreatesAHoldAndListsIt() {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer hold-tab")
        Enabl3SDK.tokenName = "DEMO"
        val service = createEnabl3Service()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = CoroutineContextProvider()
        val userRepository = UserRepositoryImpl(service, UserInfoMapper(), activity.getSharedPreferences("hold-tab", Context.MODE_PRIVATE))
        val holdRepository = HoldRepositoryImpl(service)
        val deps = HoldScreenDependencies(
            HoldScreenViewModel(
                GetAvailableHoldsUseCase(holdRepository, provider), GetUserActiveHoldsUseCase(holdRepository, provider),
                GetSelectedBalanceUseCase(userRepository, provider), GetWeb3SelectedUseCase(userRepository, provider),
                CreateHoldUseCase(holdRepository, userRepository, provider), UseCaseExecutor(),
            ),
            provider, HoldLoadedToUiMapper(activity.resources, HoldProgramMapper(activity.resources)),
            HoldNotificationToUiMapper(activity), HoldErrorToUiMapper(activity.resources), HoldDestinationToUiMapper(ExampleAnalytics()),
        )
        activity.setContent {
            val navController = rememberNavController()
            val snackbarHostState = remember { SnackbarHostState() }
            Box {
                NavHost(navController, startDestination = "main") {
                    composable("main") { HoldScreen(deps, navController, snackbarHostState) }
                }
                SnackbarHost(snackbarHostState)
            }
        }
        waitUntil { rule.onAllNodesWithText("12%").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("My active hold").performClick()
        waitUntil { rule.onAllNodesWithText("You have no active holds").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Hold").performClick()

        // The checks, in order: a program, a number, above zero, within the balance of 1000.
        refused("100", "Please select a hold option")
        list().performScrollToNode(hasText("12%"))
        rule.onNodeWithText("12%").performClick() // the 30-day program's yearly rate
        refused("abc", "Invalid number")
        refused("0", "Amount should be greater than 0")
        refused("1000.5", "Amount should be less than or equal to your balance")

        field().performTextReplacement("250")
        button().performClick()
        // After a success the screen refreshes and comes back to the Hold tab on its own.
        val viewModel = deps.holdScreenViewModel
        waitUntil {
            viewModel.selectedSegmentTabPosition.value == 0 &&
                (viewModel.currentViewState as? HoldScreenState.Loaded)?.activeHoldsList?.size == 1
        }
        rule.onNodeWithText("My active hold").performClick()
        waitUntil { rule.onAllNodesWithText("250.00 DEMO").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("30 days").assertExists()
        rule.onNodeWithText("2.5000 DEMO").assertExists() // the reward: 250 × 0.01
    }

    private fun refused(amount: String, message: String) {
        field().performTextReplacement(amount)
        button().performClick()
        waitUntil { rule.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
        rule.mainClock.advanceTimeBy(5_000) // past the snackbar's short duration
        waitUntil { rule.onAllNodesWithText(message).fetchSemanticsNodes().isEmpty() }
    }

    private fun field() = rule.onNode(hasSetTextAction()).also { list().performScrollToNode(hasSetTextAction()) }

    private fun button() = rule.onNodeWithText("Put on hold").also { list().performScrollToNode(hasText("Put on hold")) }

    private fun list() = rule.onNode(hasScrollToNodeAction())

    /** Notifications reach the screen through Dispatchers.Main, the main looper. */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }
}
