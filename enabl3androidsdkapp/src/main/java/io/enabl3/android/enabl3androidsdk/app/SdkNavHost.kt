/*
 * Builds the SDK's screen inside a Scaffold whose SnackbarHostState and coroutine scope are
 * created here and handed to most screens, so every route posts messages to the same host. A
 * LaunchedEffect loads the theme colors and then asks the main view model whether this is a first
 * launch. Until that answer sets startDestination, the Scaffold draws no NavHost at all. Once it
 * is set, the graph starts at WELCOME or MAIN. Most routes build a dependencies object from
 * SdkComponent around a view model, and route arguments are read from each back stack entry's
 * Bundle, with a fallback value when one is missing.
 */
package io.enabl3.android.enabl3androidsdk.app

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.MainUiDestinationCleanBackStack
import io.enabl3.android.common_ui.navigation.ui_destination.MissionDetailsUiDestination
import io.enabl3.android.common_ui.theme.sdkColors
import io.enabl3.android.createwallet_ui.view.CreateWalletScreen
import io.enabl3.android.cryptodeposit_ui.view.CryptoDepositScreen
import io.enabl3.android.cryptowithdrawal_ui.view.CryptoWithdrawalScreen
import io.enabl3.android.main_ui.mapper.AppColorsMapper
import io.enabl3.android.main_ui.view.MainScreen
import io.enabl3.android.missions_ui.view.AllMissionsScreen
import io.enabl3.android.missions_ui.view.MissionDetailsScreen
import io.enabl3.android.redeem_ui.view.AllRewardsScreen
import io.enabl3.android.redeem_ui.view.RewardDetailsScreen
import io.enabl3.android.referral_ui.view.CongratsScreen
import io.enabl3.android.referral_ui.view.EnterReferralCodeScreen
import io.enabl3.android.referral_ui.view.InviteFriendScreen
import io.enabl3.android.transactions_ui.view.details.TransactionDetailsScreen
import io.enabl3.android.transfer_ui.view.TransferScreen

/**
 * The SDK's navigation graph, one route per route string the UI destinations navigate to. The
 * main screen's view models live as long as the activity; every other screen gets its own with
 * its back stack entry. A first launch starts at the How it works screen.
 */
@Composable
fun SdkNavHost(component: SdkComponent) {
    val navController = rememberNavController()
    // remember keeps one SnackbarHostState across recompositions, so a message posted by one
    // screen still shows after navigation to another.
    val snackbarHostState = remember { SnackbarHostState() }
    // Messages run in the host's scope, so one sent as its screen closes stays up its full time.
    val snackbarScope = rememberCoroutineScope()
    val mainViewModel = viewModel { component.mainScreenViewModel() }
    val holdViewModel = viewModel { component.holdScreenViewModel() }
    val transactionsViewModel = viewModel { component.transactionsViewModel() }
    // Built once under remember from the three view models above, so MainScreen gets the same
    // object every time its route is recomposed or revisited.
    val mainDependencies = remember {
        component.mainScreenDependencies(mainViewModel, holdViewModel, transactionsViewModel)
    }
    // Null means the first-launch check has not answered yet, and nothing is drawn under the
    // snackbar host until it does.
    var startDestination by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so it runs once when SdkNavHost enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        // The domain colors are mapped to UI colors and written into the shared sdkColors that the
        // theme reads.
        mainViewModel.loadThemeColors { sdkColors.updateColorsFrom(AppColorsMapper.mapDomainAppColorsModelToUi(it)) }
        // Setting this state recomposes the Scaffold, for example true gives WELCOME as the start
        // and false gives MAIN.
        mainViewModel.checkFirstLaunch { startDestination = if (it) WELCOME else MAIN }
    }

    // With no start yet, return@Scaffold leaves the content empty while the snackbar host still
    // exists.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        val start = startDestination ?: return@Scaffold
        NavHost(navController, startDestination = start, modifier = Modifier.padding(padding)) {
            composable(MAIN) { MainScreen(mainDependencies, navController, snackbarHostState, snackbarScope) }
            composable(WELCOME) {
                WelcomeScreen(onContinue = {
                    if (navController.previousBackStackEntry == null) {
                        // Recorded before leaving, so the next start takes the MAIN branch of
                        // checkFirstLaunch.
                        mainViewModel.recordFirstLaunch()
                        MainUiDestinationCleanBackStack(component.analytics, navController).navigate()
                    } else {
                        BackUiDestination(navController).navigate()
                    }
                })
            }
            // The missions routes take the use case and mapper directly instead of a view model,
            // and a tap on a mission navigates to its details with its id.
            composable("allMissions") {
                AllMissionsScreen(component.getMissionsUseCase, component.missionDomainToUiMapper) {
                    MissionDetailsUiDestination(it, component.analytics, navController).navigate()
                }
            }
            // The id is a string argument, and a missing one becomes an empty string through
            // orEmpty, as in the other {id} routes.
            composable("missionDetails/{id}") {
                MissionDetailsScreen(
                    it.arguments?.getString("id").orEmpty(),
                    component.getMissionsUseCase,
                    component.missionDomainToUiMapper
                )
            }
            composable("allRewards") {
                val viewModel = viewModel { component.allRedeemViewModel() }
                val dependencies = remember { component.allRedeemScreenDependencies(viewModel) }
                AllRewardsScreen(dependencies, navController, snackbarHostState, snackbarScope)
            }
            composable("rewardDetails/{id}") {
                val viewModel = viewModel { component.redeemViewModel() }
                val dependencies = remember { component.redeemDetailsScreenDependencies(viewModel) }
                RewardDetailsScreen(dependencies, it.arguments?.getString("id").orEmpty(), navController, snackbarHostState, snackbarScope)
            }
            composable("transactionDetails/{id}") {
                val viewModel = viewModel { component.transactionDetailsViewModel() }
                val dependencies = remember { component.transactionDetailsScreenDependencies(viewModel) }
                TransactionDetailsScreen(dependencies, navController, snackbarHostState, snackbarScope, it.arguments?.getString("id").orEmpty())
            }
            // The argument is declared BoolType so getBoolean can read it, and a missing value
            // falls back to true.
            composable("transfer/{transferIn}", listOf(navArgument("transferIn") { type = NavType.BoolType })) {
                val viewModel = viewModel { component.transferViewModel() }
                val dependencies = remember { component.transferScreenDependencies(viewModel) }
                TransferScreen(dependencies, navController, snackbarHostState, snackbarScope, it.arguments?.getBoolean("transferIn") ?: true)
            }
            composable("createWallet") {
                val viewModel = viewModel { component.createWalletViewModel() }
                val dependencies = remember { component.createWalletScreenDependencies(viewModel) }
                CreateWalletScreen(dependencies, navController, snackbarHostState, snackbarScope)
            }
            composable("cryptoDeposit") {
                val viewModel = viewModel { component.cryptoDepositViewModel() }
                val dependencies = remember { component.cryptoDepositScreenDependencies(viewModel) }
                CryptoDepositScreen(dependencies, navController, snackbarHostState, snackbarScope)
            }
            composable("cryptoWithdrawal") {
                val viewModel = viewModel { component.cryptoWithdrawalViewModel() }
                val dependencies = remember { component.cryptoWithdrawalScreenDependencies(viewModel) }
                CryptoWithdrawalScreen(dependencies, navController, snackbarHostState, snackbarScope)
            }
            // This route has no view model or dependencies, and its only action pops the back
            // stack.
            composable("deposit") { DepositScreen(onBack = { BackUiDestination(navController).navigate() }) }
            composable("inviteFriend") {
                val viewModel = viewModel { component.inviteFriendViewModel() }
                val dependencies = remember { component.inviteFriendScreenDependencies(viewModel) }
                InviteFriendScreen(dependencies, navController, snackbarHostState, snackbarScope)
            }
            composable("enterReferralCode") {
                val viewModel = viewModel { component.enterReferralCodeViewModel() }
                val dependencies = remember { component.enterReferralCodeScreenDependencies(viewModel) }
                EnterReferralCodeScreen(dependencies, navController, snackbarHostState, snackbarScope)
            }
            // Both arguments are typed so getBoolean and getInt work, and missing values fall back
            // to false and 0.
            composable(
                "congratsScreen/{isInvitee}/{inviteReward}",
                listOf(
                    navArgument("isInvitee") { type = NavType.BoolType },
                    navArgument("inviteReward") { type = NavType.IntType }
                )
            ) {
                CongratsScreen(
                    it.arguments?.getBoolean("isInvitee") ?: false,
                    it.arguments?.getInt("inviteReward") ?: 0,
                    navController
                )
            }
        }
    }
}

/**
 * These two routes are the only possible start destinations, chosen in the LaunchedEffect above.
 */
private const val MAIN = "main"
private const val WELCOME = "welcomeScreen"
