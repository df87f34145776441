/*
 * Tests MainScreenViewModel under Robolectric against a server the test starts. The view model is
 * built from real repositories and use cases that share one service, one preferences file and one
 * UseCaseExecutor. The notifications and destinations flows are recorded as soon as the view model
 * is built, and awaitMain waits for conditions that depend on asynchronous use case results. The
 * tests cover four areas: loading, refreshing and switching wallet; every navigation action; first
 * launch and theme colours; and failures, where the server is stopped partway through. Each test
 * sets its own API key on Enabl3SDK before its first request.
 */
package io.enabl3.android.main_presentation.viewmodel

import android.content.Context
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.awaitMain
import io.enabl3.android.architecture_presentation.viewmodel.record
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.usecase.GetAppCheckUseCase
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.common_domain.usecase.GetUserFeaturesUseCase
import io.enabl3.android.common_domain.usecase.GetWeb3SelectedUseCase
import io.enabl3.android.common_domain.usecase.SetEnabledFeaturesUseCase
import io.enabl3.android.common_domain.usecase.SetWeb3SelectedUseCase
import io.enabl3.android.common_presentation.mapper.FeaturesMapper
import io.enabl3.android.common_presentation.navigation.ViewAllMissionsPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewAllRedeemPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewClaimPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewCreateWalletPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewCryptoDepositPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewCryptoWithdrawalDestination
import io.enabl3.android.common_presentation.navigation.ViewDepositPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewEnterReferralCodeDestination
import io.enabl3.android.common_presentation.navigation.ViewHowItWorksPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewInviteFriendDestination
import io.enabl3.android.common_presentation.navigation.ViewMissionDetailsPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewRedeemDetailsPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewTransferPresentationDestination
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptodeposit_data.repository.CryptoDepositRepositoryImpl
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.datasource.model.request.CreateHoldRequestBody
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.hold_data.repository.HoldRepositoryImpl
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.main_domain.usecase.GetFirstLaunchUseCase
import io.enabl3.android.main_domain.usecase.GetLocalWidgetThemeColorsUseCase
import io.enabl3.android.main_domain.usecase.GetMainScreenDataUseCase
import io.enabl3.android.main_domain.usecase.GetUserInfoUseCase
import io.enabl3.android.main_domain.usecase.GetWidgetThemeColorsUseCase
import io.enabl3.android.main_domain.usecase.RecordFirstLaunchUseCase
import io.enabl3.android.main_domain.usecase.RefreshMainScreenDataUseCase
import io.enabl3.android.main_presentation.mapper.MainExceptionToPresentationMapper
import io.enabl3.android.main_presentation.mapper.MainScreenDataDomainModelToPresentationMapper
import io.enabl3.android.main_presentation.model.MainErrorPresentationModel
import io.enabl3.android.main_presentation.model.MainPresentationNotification
import io.enabl3.android.main_presentation.model.MainViewState
import io.enabl3.android.missions_data.repository.MissionsRepositoryImpl
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.redeem_data.repository.RedeemRepositoryImpl
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase
import io.enabl3.android.referral_data.repository.ReferralRepositoryImpl
import io.enabl3.android.referral_domain.usecase.GetReferrerReferralRewardAmountUseCase
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenViewModelTest {

    private val server = StandInServer()
    /**
     * The server address is stored in Enabl3SDK.baseUrl as well as being used to build the
     * service.
     */
    private val service = createEnabl3Service(server.start().also { Enabl3SDK.baseUrl = it })
    private val contexts = CoroutineContextProvider()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("main-vm", Context.MODE_PRIVATE)
    /**
     * The test also reads `users` directly later, to check the stored first-launch flag.
     */
    private val users = UserRepositoryImpl(service, UserInfoMapper(), prefs)
    private val redeems = RedeemRepositoryImpl(service, prefs)
    private val holds = HoldRepositoryImpl(service)
    /**
     * One executor serves the view model and both screen-data use cases.
     */
    private val executor = UseCaseExecutor()
    /**
     * `balance` and `missions` are shared by the load and refresh use cases, so both paths read
     * the same repositories.
     */
    private val balance = GetSelectedBalanceUseCase(users, contexts)
    private val missions = GetMissionsUseCase(MissionsRepositoryImpl(service), contexts)
    /**
     * The same mapper instance is given to the screen-data mapper and to the view model, so load
     * failures from either path map the same way.
     */
    private val exceptionMapper = MainExceptionToPresentationMapper()
    /**
     * The arguments are positional and must follow the parameter order of MainScreenViewModel and
     * of each use case. The refresh use case gets its own redeem use cases, built on the shared
     * `redeems` repository.
     */
    private val viewModel = MainScreenViewModel(
        GetMainScreenDataUseCase(
            users, GetUserFeaturesUseCase(users, contexts), GetAppCheckUseCase(users, contexts), balance,
            GetUserInfoUseCase(users, contexts), missions, GetRedeemUseCase(redeems, contexts),
            SaveRedeemsUseCase(redeems, contexts), GetAvailableHoldsUseCase(holds, contexts),
            GetUserActiveHoldsUseCase(holds, contexts), GetWeb3SelectedUseCase(users, contexts), executor,
            SetEnabledFeaturesUseCase(users, contexts),
            GetReferrerReferralRewardAmountUseCase(ReferralRepositoryImpl(service), contexts),
            GetWalletInfoUseCase(CryptoDepositRepositoryImpl(service), contexts), contexts,
        ),
        RefreshMainScreenDataUseCase(
            missions, GetRedeemUseCase(redeems, contexts), SaveRedeemsUseCase(redeems, contexts), balance, executor, contexts,
        ),
        SetWeb3SelectedUseCase(users, contexts),
        GetFirstLaunchUseCase(users, contexts),
        RecordFirstLaunchUseCase(users, contexts),
        GetWidgetThemeColorsUseCase(users, contexts),
        GetLocalWidgetThemeColorsUseCase(users, contexts),
        MainScreenDataDomainModelToPresentationMapper(exceptionMapper, FeaturesMapper()),
        exceptionMapper,
        executor,
    )
    /**
     * Recording starts before any test action, so list indexes count from the first emission the
     * test causes.
     */
    private val notifications = viewModel.notifications.record()
    private val destinations = viewModel.destinations.record()

    @After
    fun tearDown() = server.stop()

    /**
     * Waits for any state other than Loading and then casts it, so an Error state fails the test
     * with a ClassCastException.
     */
    private fun load(): MainViewState.Loaded {
        viewModel.onEnter()
        awaitMain { viewModel.currentViewState !is MainViewState.Loading }
        return viewModel.currentViewState as MainViewState.Loaded
    }

    @Test
    fun loadsRefreshesAndSwitchesToANewWeb3Wallet() = runBlocking {
        Enabl3SDK.setApiKey("Bearer main-load")
        val loaded = load()
        // Nothing is held yet, so the widget balance is the full 1000.
        assertEquals(1000, loaded.balance.toInt())
        assertEquals("DEMO" to WalletTypeDomainModel.Widget, loaded.tokenName to loaded.selectedWallet)
        assertEquals(3 to 4, loaded.missionsList.size to loaded.totalMissionsCount)

        // The hold is created straight through the service, bypassing the view model, so only
        // onRefresh can bring it into the state.
        service.createHold(Enabl3SDK.apiKey, CreateHoldRequestBody("h2", BigDecimal(100), "WIDGET"))
        viewModel.onRefresh()
        // Waits on holdBalance because the refresh patches the state asynchronously. After the
        // patch, 1000 − 100 = 900 remains.
        awaitMain { (viewModel.currentViewState as MainViewState.Loaded).holdBalance.signum() > 0 }
        assertEquals(900, (viewModel.currentViewState as MainViewState.Loaded).balance.toInt())

        // No web3 wallet exists yet, so this navigates to wallet creation and stores no choice.
        viewModel.onWalletSelected(WalletTypeDomainModel.Web3)
        awaitMain { destinations.isNotEmpty() }
        assertTrue(destinations.single() is ViewCreateWalletPresentationDestination)

        // The wallet is created through the service from the seed phrase words the server returns.
        // onEnter then reloads so that hasWeb3Wallet becomes true.
        val words = service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords
        service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(words))
        viewModel.onEnter()
        awaitMain { (viewModel.currentViewState as MainViewState.Loaded).hasWeb3Wallet }
        // Now the wallet exists, so the choice is stored and the onEnter that follows reloads with
        // Web3 selected.
        viewModel.onWalletSelected(WalletTypeDomainModel.Web3)
        awaitMain { (viewModel.currentViewState as MainViewState.Loaded).selectedWallet == WalletTypeDomainModel.Web3 }
        val web3 = viewModel.currentViewState as MainViewState.Loaded
        assertTrue(web3.walletAddress.startsWith("0x"))
        // signum tests for exactly zero whatever the BigDecimal's scale.
        assertEquals(0, web3.balance.signum())
    }

    @Test
    fun toolbarMissionsAndRewardsLeadToTheirDestinations() {
        with(viewModel) {
            // Each navigation action is called once, in a fixed order, so the recorded list can be
            // compared position by position.
            onActionViewHowItWorks(); onViewDepositAction(); onViewCryptoDepositAction(); onViewCryptoWithdrawalAction()
            onViewTransferAction(); onViewClaimAction(); onActionViewInviteFriend(); onActionEnterReferralCode()
            onViewAllMissionsAction(); onViewMissionAction("m2"); onViewAllRewardsAction(); onViewRewardAction("r1")
        }
        // Destinations arrive asynchronously, so the test waits for all 12 before comparing their
        // classes in order.
        awaitMain { destinations.size == 12 }
        assertEquals(
            listOf(
                ViewHowItWorksPresentationDestination::class, ViewDepositPresentationDestination::class,
                ViewCryptoDepositPresentationDestination::class, ViewCryptoWithdrawalDestination::class,
                ViewTransferPresentationDestination::class, ViewClaimPresentationDestination::class,
                ViewInviteFriendDestination::class, ViewEnterReferralCodeDestination::class,
                ViewAllMissionsPresentationDestination::class, ViewMissionDetailsPresentationDestination::class,
                ViewAllRedeemPresentationDestination::class, ViewRedeemDetailsPresentationDestination::class,
            ),
            destinations.map { it::class },
        )
        // Indexes 9 and 11 are the two actions that take an id. Checking them by equality shows
        // that the id reaches the destination.
        assertEquals(ViewMissionDetailsPresentationDestination("m2"), destinations[9])
        assertEquals(ViewRedeemDetailsPresentationDestination("r1"), destinations[11])
    }

    @Test
    fun firstLaunchIsRecordedAndThemeColoursComeStoredThenFetched() {
        Enabl3SDK.setApiKey("Bearer main-start")
        val firstLaunch = mutableListOf<Boolean>()
        val colours = mutableListOf<AppColorsDomainModel>()
        viewModel.checkFirstLaunch { firstLaunch += it }
        viewModel.loadThemeColors { colours += it }
        // The wait needs one first-launch answer and both colour callbacks, the stored colours and
        // then the fetched ones.
        awaitMain { firstLaunch.size == 1 && colours.size == 2 }
        viewModel.recordFirstLaunch()
        // recordFirstLaunch has no callback, so the test polls the repository until the flag
        // changes.
        awaitMain { runBlocking { !users.isUserFirstLaunch() } }
        // After recording, a second check must answer false, which gives the list [true, false].
        viewModel.checkFirstLaunch { firstLaunch += it }
        awaitMain { firstLaunch.size == 2 }

        assertEquals(listOf(true, false), firstLaunch)
        assertEquals("#3D5AFE", colours[1].mainColor)
        // The fetched colours at index 1 must differ from the stored ones at index 0, which shows
        // that the two callbacks came from different sources.
        assertTrue(colours[0].mainColor != colours[1].mainColor)
    }

    @Test
    fun failuresReachTheErrorStateAndNotifications() = runBlocking {
        Enabl3SDK.setApiKey("Bearer main-failures")
        // Called before any load while the state is still Loading, so this produces
        // FailedToGetHasWalletInfo as the first notification.
        viewModel.onWalletSelected(WalletTypeDomainModel.Web3)
        val loaded = load()
        // Stopping the server after a full load makes the refresh fail while the Loaded state
        // stays in place.
        server.stop()
        viewModel.onRefresh()
        awaitMain { notifications.size == 2 }
        assertTrue(notifications[0] is MainPresentationNotification.FailedToGetHasWalletInfo)
        // FailedToGetMissions comes only from the Error branch for a non-balance exception, so the
        // refresh returned an Error result rather than throwing.
        assertTrue(notifications[1] is MainPresentationNotification.FailedToGetMissions)
        // The state equals the one from before the refresh, so a failed refresh leaves the screen
        // unchanged.
        assertEquals(loaded, viewModel.currentViewState)

        // A full load with the server stopped replaces the state with Error, and the app check
        // failure text is carried into UserInfoError.
        viewModel.onEnter()
        awaitMain { viewModel.currentViewState is MainViewState.Error }
        assertEquals(MainViewState.Error(MainErrorPresentationModel.UserInfoError("App check failed")), viewModel.currentViewState)
    }
}
