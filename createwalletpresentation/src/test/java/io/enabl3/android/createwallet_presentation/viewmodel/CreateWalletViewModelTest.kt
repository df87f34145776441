/*
 * Exercises CreateWalletViewModel end to end under Robolectric: view models, use cases and
 * repositories are real and talk to a local StandInServer, with shared preferences from the test
 * application backing the user repository. One test walks the seed phrase steps, creates the
 * wallet and reads it through the crypto deposit view model; the other provokes a stale-phrase
 * refusal, then stops the server to reach the error states. Results arrive on the main looper, so
 * the helpers idle it until a state or notification appears.
 */
package io.enabl3.android.createwallet_presentation.viewmodel

import android.content.Context
import android.os.Looper
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.usecase.SetWeb3SelectedUseCase
import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.createwallet_data.repository.CreateWalletRepositoryImpl
import io.enabl3.android.createwallet_domain.usecase.CreateWalletUseCase
import io.enabl3.android.createwallet_domain.usecase.GetSeedPhraseUseCase
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletDomainToPresentationMapper
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletExceptionToPresentationMapper
import io.enabl3.android.createwallet_presentation.model.CreateWalletErrorPresentationModel
import io.enabl3.android.createwallet_presentation.model.CreateWalletPresentationNotification
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import io.enabl3.android.createwallet_presentation.model.CreateWalletStep
import io.enabl3.android.cryptodeposit_data.repository.CryptoDepositRepositoryImpl
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.cryptodeposit_presentation.model.CryptoDepositScreenState
import io.enabl3.android.cryptodeposit_presentation.viewmodel.CryptoDepositViewModel
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateWalletViewModelTest {

    /**
     * One server per test instance; its start address builds the service every repository here
     * shares.
     */
    private val server = StandInServer()
    private val service = createEnabl3Service(server.start())
    private val provider = CoroutineContextProvider()
    /**
     * Real preferences named create-wallet hold the web3 selection, so isWeb3Selected can be read
     * back after creation.
     */
    private val userRepository = UserRepositoryImpl(
        service, UserInfoMapper(),
        RuntimeEnvironment.getApplication().getSharedPreferences("create-wallet", Context.MODE_PRIVATE),
    )
    private val createWalletRepository = CreateWalletRepositoryImpl(service)
    /**
     * One exception mapper, built on the application's resources, serves both the domain mapper
     * and the view model.
     */
    private val exceptionMapper = CreateWalletExceptionToPresentationMapper(RuntimeEnvironment.getApplication().resources)
    private val viewModel = CreateWalletViewModel(
        GetSeedPhraseUseCase(createWalletRepository, provider),
        CreateWalletUseCase(createWalletRepository, provider),
        SetWeb3SelectedUseCase(userRepository, provider),
        CreateWalletDomainToPresentationMapper(exceptionMapper),
        exceptionMapper,
        UseCaseExecutor(),
    )
    /**
     * A second view model on the same service reads the wallet the first test creates and shows
     * the server-down error in the second.
     */
    private val cryptoDeposit = CryptoDepositViewModel(GetWalletInfoUseCase(CryptoDepositRepositoryImpl(service), provider), UseCaseExecutor())

    @After
    fun tearDown() = server.stop()

    @Test
    fun stepsThroughTheSeedPhraseThenCreatesAndSelectsTheWallet() = runBlocking {
        // Each test sets its own key before any request.
        Enabl3SDK.setApiKey("Bearer new-wallet")
        assertEquals(CreateWalletScreenState.Intro, viewModel.currentViewState)

        // loadSeedPhrase leaves the view model at SeedPhrase, which starts at step one with the 12
        // words hidden.
        val hidden = loadSeedPhrase()
        assertEquals(CreateWalletStep.STEP_ONE to false, hidden.step to hidden.seedPhraseVisible)
        assertEquals(12, hidden.seedPhraseWords.size)
        viewModel.onShowSeedPhraseClick(hidden)
        val shown = viewModel.currentViewState as CreateWalletScreenState.SeedPhrase
        // Revealing changes only seedPhraseVisible, checked by copying the hidden state.
        assertEquals(hidden.copy(seedPhraseVisible = true), shown)
        viewModel.onNextStepClick(shown)
        assertEquals(shown.copy(step = CreateWalletStep.STEP_TWO), viewModel.currentViewState)
        // Cancel is given the step-two state read from the view model and must restore exactly the
        // shown step-one state.
        viewModel.onCancelClick(viewModel.currentViewState as CreateWalletScreenState.SeedPhrase)
        assertEquals(shown, viewModel.currentViewState)

        // The shown state carries the issued words, so this creation is accepted.
        viewModel.onCreateWalletClick(shown)
        // The success notification comes first, then the back destination once the selection has
        // been stored, so the repository reports web3 selected.
        assertTrue(next(viewModel.notifications) is CreateWalletPresentationNotification.CreateWalletSuccess)
        assertEquals(PresentationDestination.Back, next(viewModel.destinations))
        assertTrue(userRepository.isWeb3Selected())

        cryptoDeposit.onEnter()
        // onEnter loads in the background, so the test waits for the state to leave Loading before
        // casting.
        await { cryptoDeposit.currentViewState !is CryptoDepositScreenState.Loading }
        val deposit = cryptoDeposit.currentViewState as CryptoDepositScreenState.Loaded
        assertEquals("Polygon Mainnet", deposit.networkName)
        // Checks a 0x prefix followed by exactly 40 lowercase hex digits.
        assertTrue(deposit.walletAddress.matches(Regex("0x[0-9a-f]{40}")))
    }

    @Test
    fun failuresReachTheirNotificationAndErrorStates() = runBlocking {
        Enabl3SDK.setApiKey("Bearer no-wallet")
        // stale is loaded, then a direct getSeedPhrase call fetches another phrase for the same
        // key, so the words in stale no longer match and creation is refused with the server's
        // text.
        val stale = loadSeedPhrase()
        service.getSeedPhrase(Enabl3SDK.apiKey)
        viewModel.onCreateWalletClick(stale)
        assertEquals(
            "The seed phrase does not match the one issued",
            (next(viewModel.notifications) as CreateWalletPresentationNotification.CreateWalletFailed).reason,
        )

        // With the server stopped, later requests fail: the deposit view model shows Error with a
        // null message and the create-wallet one shows GetSeedPhraseError.
        server.stop()
        cryptoDeposit.onEnter()
        await { cryptoDeposit.currentViewState !is CryptoDepositScreenState.Loading }
        assertEquals(CryptoDepositScreenState.Error(SimpleErrorPresentationModel(null)), cryptoDeposit.currentViewState)
        // The Intro click also works from the earlier SeedPhrase state, restarting the fetch
        // through Loading.
        viewModel.onIntroCreateWalletClick()
        await { viewModel.currentViewState !is CreateWalletScreenState.Loading }
        assertEquals(
            CreateWalletScreenState.Error(CreateWalletErrorPresentationModel.GetSeedPhraseError),
            viewModel.currentViewState,
        )
    }

    /**
     * Waits only for SeedPhrase, so a failing fetch ends in the timeout rather than an Error
     * return.
     */
    private fun loadSeedPhrase(): CreateWalletScreenState.SeedPhrase {
        viewModel.onIntroCreateWalletClick()
        await { viewModel.currentViewState is CreateWalletScreenState.SeedPhrase }
        return viewModel.currentViewState as CreateWalletScreenState.SeedPhrase
    }

    /**
     * Collects the first item and idles until it arrives; a null item reads as not yet received,
     * so only non-null flows fit.
     */
    private fun <T> next(flow: Flow<T>): T {
        var item: T? = null
        // A scope on Main runs only when the looper is idled, which await does.
        CoroutineScope(Dispatchers.Main).launch { item = flow.first() }
        await { item != null }
        return item!!
    }

    /** Runs the main looper, where view models deliver their results, until the condition holds. */
    private fun await(condition: () -> Boolean) {
        // A 10 s limit makes a missing result fail with timed out instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs queued main-thread work; the short sleep lets background use cases
            // finish and post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
