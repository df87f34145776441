/*
 * Runs the hold use cases over a real Enabl3Service pointed at StandInServer. HoldRepositoryImpl
 * is used alongside a UserRepositoryImpl backed by Robolectric SharedPreferences, so the wallet
 * choice and balance go through the same classes as in the app. Each test sets its own API key
 * before any call, and the server is stopped after every test.
 */
package io.enabl3.android.hold_data

import android.content.Context
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.HoldProgramDuration
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.hold_data.repository.HoldRepositoryImpl
import io.enabl3.android.hold_domain.model.CreateHoldDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldRequestDomainModel
import io.enabl3.android.hold_domain.usecase.CreateHoldUseCase
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HoldTest {

    private val server = StandInServer()
    /**
     * start() is called during construction and its address is passed in, so each test instance
     * talks to its own server.
     */
    private val service = createEnabl3Service(server.start())
    private val contexts = CoroutineContextProvider()
    private val holds = HoldRepositoryImpl(service)
    private val users = UserRepositoryImpl(
        service, UserInfoMapper(), RuntimeEnvironment.getApplication().getSharedPreferences("hold", Context.MODE_PRIVATE)
    )
    /**
     * Shared by both tests, it reads the wallet choice from users at each execution.
     */
    private val createHold = CreateHoldUseCase(holds, users, contexts)

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsProgramsCreatesAHoldFromTheBalanceAndListsIt() = runBlocking {
        // Set after the repositories were built, which works because they read the key at each
        // call.
        Enabl3SDK.setApiKey("Bearer hold")
        val getPrograms = GetAvailableHoldsUseCase(holds, contexts)
        val balance = GetSelectedBalanceUseCase(users, contexts)
        assertEquals(listOf("h1", "h2", "h3"), getPrograms.execute(Unit).map { it.id })

        val request = CreateHoldRequestDomainModel("h2", BigDecimal(300))
        assertEquals(CreateHoldDomainModel.Success, createHold.execute(request))
        // After holding 300, the selected balance is expected as 700 and 300.
        assertEquals(BalanceDomainModel.Success(BigDecimal(700), BigDecimal(300)), balance.execute(Unit))
        // Loading the programs again shows the user's 300 on h2.
        assertEquals(BigDecimal(300), getPrograms.execute(Unit).single { it.id == "h2" }.userAmountOnHold)

        val active = GetUserActiveHoldsUseCase(holds, contexts).execute(Unit).single()
        assertEquals(BigDecimal(300), active.amountOnHold)
        // BigDecimal equality counts scale, so the expected value must be "3.00", not
        // BigDecimal(3).
        assertEquals(BigDecimal("3.00"), active.rewardAmount)
        assertEquals(30 to HoldProgramDuration.DAYS, active.programDuration)
    }

    @Test
    fun refusesAHoldAboveTheBalanceOrFromAMissingWeb3Wallet() = runBlocking {
        Enabl3SDK.setApiKey("Bearer hold-refused")
        // If a Success came back, the cast would throw and fail the test.
        val tooMuch = createHold.execute(CreateHoldRequestDomainModel("h2", BigDecimal(1001))) as CreateHoldDomainModel.Error
        assertEquals("Not enough balance", tooMuch.exception.text)

        // After switching to the Web3 wallet, which this user never created, even an amount of 1
        // is refused with the server's message.
        users.setWeb3Selected(true)
        val noWallet = createHold.execute(CreateHoldRequestDomainModel("h2", BigDecimal(1))) as CreateHoldDomainModel.Error
        assertEquals("No web3 wallet", noWallet.exception.text)
    }
}
