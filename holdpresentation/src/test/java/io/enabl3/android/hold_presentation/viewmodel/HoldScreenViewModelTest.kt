/*
 * Robolectric tests that drive HoldScreenViewModel through real use cases, repositories and
 * Enabl3Service. Requests go to a server started for each test instance, plus a second service
 * whose server is already stopped, to force request failures. Each test sets its own API key and
 * builds the view model with viewModel(), which returns once loading ends. It then calls actions
 * and waits on the main thread for the resulting state. The assertions expect the server to list
 * h1, h2 and h3, with h1 as the welcome program, and a starting balance of 1000.
 */
package io.enabl3.android.hold_presentation.viewmodel

import android.content.Context
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.awaitMain
import io.enabl3.android.architecture_presentation.viewmodel.record
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.common_domain.usecase.GetWeb3SelectedUseCase
import io.enabl3.android.common_presentation.navigation.ViewAllMissionsPresentationDestination
import io.enabl3.android.common_presentation.states.CreateHoldButtonState
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.model.request.CreateHoldRequestBody
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.hold_data.repository.HoldRepositoryImpl
import io.enabl3.android.hold_domain.usecase.CreateHoldUseCase
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.hold_presentation.model.HoldErrorPresentationModel
import io.enabl3.android.hold_presentation.model.HoldPresentationNotification
import io.enabl3.android.hold_presentation.model.HoldScreenState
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
class HoldScreenViewModelTest {

    private val server = StandInServer()
    /**
     * The server's URL also becomes Enabl3SDK.baseUrl, set while the test instance is built,
     * before any test body runs.
     */
    private val live = createEnabl3Service(server.start().also { Enabl3SDK.baseUrl = it })
    /** A backend that cannot be reached: a stand-in that has stopped. */
    private val dead = createEnabl3Service(StandInServer().run { start().also { stop() } })
    private val contexts = CoroutineContextProvider()
    /**
     * Balance, the web3 flag and hold creation all go through this repository, built on the live
     * service with shared preferences named "hold-vm".
     */
    private val users = UserRepositoryImpl(
        live, UserInfoMapper(), RuntimeEnvironment.getApplication().getSharedPreferences("hold-vm", Context.MODE_PRIVATE)
    )

    /**
     * Either list request can be sent to the dead service while everything else stays live;
     * returns only once the state is Loaded or Error.
     */
    private fun viewModel(programs: Enabl3Service = live, activeHolds: Enabl3Service = live) = HoldScreenViewModel(
        GetAvailableHoldsUseCase(HoldRepositoryImpl(programs), contexts),
        GetUserActiveHoldsUseCase(HoldRepositoryImpl(activeHolds), contexts),
        GetSelectedBalanceUseCase(users, contexts),
        GetWeb3SelectedUseCase(users, contexts),
        CreateHoldUseCase(HoldRepositoryImpl(live), users, contexts),
        UseCaseExecutor(),
    ).apply { onEnter(); awaitMain { currentViewState !is HoldScreenState.Loading } }

    /**
     * A plain cast, so a test fails with ClassCastException whenever the state is not Loaded.
     */
    private val HoldScreenViewModel.loaded get() = currentViewState as HoldScreenState.Loaded

    /**
     * Runs after every test, including the one that has already stopped the server.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun offersTheWelcomeProgramOnceThenCreatesTheChosenProgramsHold() {
        Enabl3SDK.setApiKey("Bearer hold-create")
        val viewModel = viewModel()
        // h1 is offered as the welcome program and is absent from the general list checked next.
        assertEquals("h1" to true, viewModel.loaded.welcomeHoldModel?.id to viewModel.loaded.isWelcomeStakingAvailable)
        assertEquals(listOf("h2", "h3"), viewModel.loaded.generalHoldsList.map { it.id })
        assertEquals(1000 to 0, viewModel.loaded.balance.toInt() to viewModel.loaded.activeHoldsList.size)

        // The welcome program needs no choice; once used it is not offered again.
        viewModel.onFieldValueChanged("100")
        // No general program is selected, yet the click passes, because chosenProgram returns the
        // welcome program.
        viewModel.onCreateHoldClick()
        awaitMain { viewModel.loaded.createHoldButtonState == CreateHoldButtonState.Success }
        viewModel.onRefresh()
        // The screen keeps its Success state until the reload writes a new Loaded, so the wait is
        // on the active hold appearing.
        awaitMain { viewModel.loaded.activeHoldsList.isNotEmpty() }
        assertEquals(null to false, viewModel.loaded.welcomeHoldModel to viewModel.loaded.isWelcomeStakingAvailable)
        assertEquals(listOf("h2", "h3"), viewModel.loaded.generalHoldsList.map { it.id })
        // 900 is the starting 1000 minus the 100 just held, and the welcome hold's 10-second span
        // sets isInstantHoldExists.
        assertEquals(900 to true, viewModel.loaded.balance.toInt() to viewModel.loaded.isInstantHoldExists)

        viewModel.onHoldSelected("h2")
        viewModel.onFieldValueChanged("250")
        assertEquals(listOf(true, false), viewModel.loaded.generalHoldsList.map { it.isSelected })
        // (user amount + 250) × 100 / (pool + 250) is 100.0000 only when the user's amount on h2
        // equals the pool's, as when both are zero.
        assertEquals(BigDecimal("100.0000"), viewModel.loaded.shareOfThePool)
        assertEquals(CreateHoldButtonState.Default(isEnabled = true), viewModel.loaded.createHoldButtonState)

        viewModel.onCreateHoldClick()
        // Checked without waiting: Loading is written before the request starts.
        assertEquals(CreateHoldButtonState.Loading, viewModel.loaded.createHoldButtonState)
        awaitMain { viewModel.loaded.createHoldButtonState == CreateHoldButtonState.Success }
        viewModel.onRefresh()
        awaitMain { viewModel.loaded.activeHoldsList.any { it.amountOnHold.toInt() == 250 } }
        // The reload keeps h2 selected by id and empties the field.
        assertEquals("h2" to "", viewModel.loaded.generalHoldsList.single { it.isSelected }.id to viewModel.loaded.inputFieldValue)
    }

    @Test
    fun amountChecksAndARefusedHoldReachTheirNotifications() {
        Enabl3SDK.setApiKey("Bearer hold-checks")
        // Uses the welcome program before the view model exists, so it loads without one and
        // nothing is chosen.
        runBlocking { live.createHold(Enabl3SDK.apiKey, CreateHoldRequestBody("h1", BigDecimal.ONE, "WIDGET")) } // the welcome program, used
        val viewModel = viewModel()
        val notifications = viewModel.notifications.record()
        viewModel.onFieldValueChanged("10")
        // With no program chosen this gives CreateHoldNoSelectedHold.
        viewModel.onCreateHoldClick()
        viewModel.onHoldSelected("h2")
        // In order: not a number, zero, and more than the balance.
        for (amount in listOf("ten", "0", "1000.01")) {
            viewModel.onFieldValueChanged(amount)
            viewModel.onCreateHoldClick()
        }
        viewModel.onFieldValueChanged("10")
        // With the server down the create request fails, giving CreateHoldError through either
        // callback.
        server.stop()
        viewModel.onCreateHoldClick()
        awaitMain { notifications.size == 5 }

        assertEquals(
            listOf(
                HoldPresentationNotification.CreateHoldNoSelectedHold::class, HoldPresentationNotification.CreateHoldInvalidNumber::class,
                HoldPresentationNotification.CreateHoldZeroNumber::class, HoldPresentationNotification.CreateHoldMoreThanMaxAmount::class,
                HoldPresentationNotification.CreateHoldError::class,
            ),
            notifications.map { it::class },
        )
        // The failed request restored the pre-click state, so the button is enabled again for
        // "10".
        assertEquals(CreateHoldButtonState.Default(isEnabled = true), viewModel.loaded.createHoldButtonState)
    }

    @Test
    fun loadFailuresReachTheirErrorsAndZeroBalanceLeadsToMissions() {
        Enabl3SDK.setApiKey("Bearer hold-failures")
        // The programs request fails and is awaited first, so its error shows even though the
        // other calls are live.
        assertEquals(HoldScreenState.Error(HoldErrorPresentationModel.AvailableHoldsError), viewModel(programs = dead).currentViewState)
        val viewModel = viewModel(activeHolds = dead)
        assertEquals(HoldScreenState.Error(HoldErrorPresentationModel.ActiveHoldsError), viewModel.currentViewState)

        val destinations = viewModel.destinations.record()
        // Works from Error, because the action reads no state.
        viewModel.zeroBalanceAction()
        assertTrue(destinations.single() is ViewAllMissionsPresentationDestination)
    }
}
