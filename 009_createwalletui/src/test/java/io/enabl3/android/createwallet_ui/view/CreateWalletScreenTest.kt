package io.enabl3.android.createwallet_ui.view

import android.content.ClipboardManager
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
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.usecase.SetWeb3SelectedUseCase
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.createwallet_data.repository.CreateWalletRepositoryImpl
import io.enabl3.android.createwallet_domain.usecase.CreateWalletUseCase
import io.enabl3.android.createwallet_domain.usecase.GetSeedPhraseUseCase
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletDomainToPresentationMapper
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletExceptionToPresentationMapper
import io.enabl3.android.createwallet_presentation.viewmodel.CreateWalletViewModel
import io.enabl3.android.createwallet_ui.di.CreateWalletScreenDependencies
import io.enabl3.android.createwallet_ui.mapper.CreateWalletErrorToUiMapper
import io.enabl3.android.createwallet_ui.mapper.CreateWalletLoadedToUiMapper
import io.enabl3.android.createwallet_ui.mapper.CreateWalletNotificationToUiMapper
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CreateWalletScreenTest {

    @get:Rule
    val rule = createEmptyComposeRule()
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    /** Waits in real time: the stand-in answers on other threads, and their results queue on the main looper. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(15_000) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test
    fun showsCopiesAndChecksThePhraseThenCreatesTheWallet() {
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer create-wallet-screen")
        val service = createEnabl3Service()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = CoroutineContextProvider()
        val userRepository = UserRepositoryImpl(service, UserInfoMapper(), activity.getSharedPreferences("create-wallet-screen", Context.MODE_PRIVATE))
        val repository = CreateWalletRepositoryImpl(service)
        val exceptionMapper = CreateWalletExceptionToPresentationMapper(activity.resources)
        val viewModel = CreateWalletViewModel(
            GetSeedPhraseUseCase(repository, provider), CreateWalletUseCase(repository, provider),
            SetWeb3SelectedUseCase(userRepository, provider), CreateWalletDomainToPresentationMapper(exceptionMapper),
            exceptionMapper, UseCaseExecutor()
        )
        val deps = CreateWalletScreenDependencies(
            viewModel, provider, CreateWalletNotificationToUiMapper(activity), CreateWalletErrorToUiMapper(activity.resources),
            CreateWalletLoadedToUiMapper(activity.resources), SimpleDestinationToUiMapper()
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
                    composable("createWallet") { CreateWalletScreen(deps, navController, snackbarHostState) }
                }
            }
        }
        rule.runOnIdle { navController.navigate("createWallet") }

        rule.onNodeWithText("Create wallet").performClick()
        waitFor { rule.onAllNodesWithText("Tap to show the seed phrase").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Continue").assertIsNotEnabled()
        rule.onNodeWithText("Tap to show the seed phrase").performClick()
        rule.onNodeWithText("Copy").performClick()
        val copied = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        val words = copied.split(", ").map { it.substringAfter(" ") }
        assertEquals(12, words.size)
        rule.onNodeWithText("1. ${words[0]}").assertExists()
        rule.onNodeWithText("Continue").assertIsEnabled().performClick()

        // The four fields ask for words 11, 2, 9 and 4; a right word locks its field, a wrong one leaves it open.
        val openFields = rule.onAllNodes(hasSetTextAction())
        openFields[0].performTextInput("wrong")
        openFields.assertCountEquals(4)
        rule.onNodeWithText("Create wallet").assertIsNotEnabled()
        openFields[0].performTextReplacement(words[10])
        for (word in listOf(1, 8, 3)) openFields[0].performTextInput(words[word])
        openFields.assertCountEquals(0)
        rule.onNodeWithText("Create wallet").assertIsEnabled().performClick()

        waitFor { navController.currentDestination?.route == "main" && messages.isNotEmpty() }
        assertEquals(listOf("Web3 wallet created successfully"), messages)
        assertTrue(runBlocking { service.getWalletAddress(Enabl3SDK.apiKey).isSuccessful && userRepository.isWeb3Selected() })
    }
}
