/*
 * Exercises the view model end to end, with real repositories and use cases talking HTTP to a
 * local StandInServer, under Robolectric for shared preferences. Each test sets its own API key
 * and builds the view model through viewModel(), which has already waited for the load. It then
 * drives the handlers and waits with awaitMain for asynchronous results.
 */
package io.enabl3.android.cryptowithdrawal_presentation.viewmodel

import android.content.Context
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_presentation.viewmodel.awaitMain
import io.enabl3.android.architecture_presentation.viewmodel.record
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.usecase.CalculateFeeUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptowithdrawal_data.repository.CryptoWithdrawalRepositoryImpl
import io.enabl3.android.cryptowithdrawal_domain.usecase.GetCryptoWithdrawalScreenDataUseCase
import io.enabl3.android.cryptowithdrawal_domain.usecase.WithdrawCryptoUseCase
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalErrorPresentationModel
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalPresentationNotification
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalScreenState
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.datasource.network.createEnabl3Service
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
class CryptoWithdrawalViewModelTest {

    /**
     * Started on the next line and stopped in tearDown after every test.
     */
    private val server = StandInServer()
    /**
     * start() yields the base URL, which also goes into Enabl3SDK.baseUrl so that code reading
     * that setting reaches this server.
     */
    private val live = createEnabl3Service(server.start().also { Enabl3SDK.baseUrl = it })
    /** A backend that cannot be reached: a stand-in that has stopped. */
    private val dead = createEnabl3Service(StandInServer().run { start().also { stop() } })
    private val contexts = CoroutineContextProvider()
    /**
     * Real SharedPreferences from the Robolectric application, shared by every UserRepositoryImpl
     * built here.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("withdrawal-vm", Context.MODE_PRIVATE)

    /**
     * network feeds the network-info repository and commissions feeds the user repository of the
     * screen-data use case; passing dead for either makes that load fail. The withdraw use case
     * always talks to live. Returns only once the state has left Loading.
     */
    private fun viewModel(network: Enabl3Service = live, commissions: Enabl3Service = live) = CryptoWithdrawalViewModel(
        GetCryptoWithdrawalScreenDataUseCase(
            CryptoWithdrawalRepositoryImpl(network), UserRepositoryImpl(commissions, UserInfoMapper(), prefs), contexts,
        ),
        CalculateFeeUseCase(contexts),
        WithdrawCryptoUseCase(CryptoWithdrawalRepositoryImpl(live), UserRepositoryImpl(live, UserInfoMapper(), prefs), contexts),
        UseCaseExecutor(),
    ).apply { onEnter(); awaitMain { currentViewState !is CryptoWithdrawalScreenState.Loading } }

    /**
     * Throws ClassCastException, failing the test, when the state is not Loaded.
     */
    private val CryptoWithdrawalViewModel.loaded get() = currentViewState as CryptoWithdrawalScreenState.Loaded

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadsTypesAddressAndAmountWithItsFeeAndWithdraws() = runBlocking {
        Enabl3SDK.setApiKey("Bearer withdrawal-send")
        val viewModel = viewModel()
        // Recording starts before any action, so no notification or destination is missed.
        val notifications = viewModel.notifications.record()
        val destinations = viewModel.destinations.record()
        // The commission of 2 percent drives the fee checked below.
        assertEquals("Polygon Mainnet" to 2, viewModel.loaded.networkName to viewModel.loaded.commission.toInt())

        // "0x" plus 40 hex digits: a 42-character address.
        val address = "0x" + "ab".repeat(20)
        viewModel.onWalletChanged(address)
        viewModel.onAmountChanged("100")
        // The fee arrives asynchronously, so the test waits until it is above zero.
        awaitMain { viewModel.loaded.transactionFee.signum() > 0 }
        assertEquals(address, viewModel.loaded.walletAddress)
        // 2% of 100. BigDecimal equality also compares scale, so the value must be exactly 2.0000,
        // not 2.
        assertEquals(BigDecimal("2.0000"), viewModel.loaded.transactionFee)

        viewModel.onConfirmAction()
        awaitMain { destinations.isNotEmpty() }
        assertEquals(CryptoWithdrawalPresentationNotification.WithdrawSuccess::class, notifications.single()::class)
        assertEquals("100", (notifications.single() as CryptoWithdrawalPresentationNotification.WithdrawSuccess).amount)
        assertEquals(PresentationDestination.Back, destinations.single())
        val balance = UserRepositoryImpl(live, UserInfoMapper(), prefs).getBalance(WalletTypeDomainModel.Widget)
        // 898 is 1000 − 100 − 2: the amount and the fee both leave the widget wallet, which starts
        // from 1000 as in the screen test.
        assertEquals(898, (balance as BalanceDomainModel.Success).amount.toInt())
    }

    @Test
    fun aBadAmountAndARefusedWithdrawalReachTheirNotifications() {
        Enabl3SDK.setApiKey("Bearer withdrawal-refused")
        val viewModel = viewModel()
        val notifications = viewModel.notifications.record()
        viewModel.onAmountChanged("12")
        // A comma does not parse as BigDecimal, so the amount stays 12 and AmountError is sent.
        viewModel.onAmountChanged("1,5")
        assertEquals(12, viewModel.loaded.amount.toInt())
        viewModel.onWalletChanged("not-an-address")
        // Snapshot of the form before confirming, compared again after the refusal.
        val form = viewModel.loaded
        viewModel.onConfirmAction()
        // AmountError plus the refusal's WithdrawError.
        awaitMain { notifications.size == 2 }

        assertTrue(notifications[0] is CryptoWithdrawalPresentationNotification.AmountError)
        assertEquals(CryptoWithdrawalPresentationNotification.WithdrawError::class, notifications[1]::class)
        // The server's message reaches the notification unchanged.
        assertEquals("Invalid wallet address", (notifications[1] as CryptoWithdrawalPresentationNotification.WithdrawError).text)
        assertEquals(form.walletAddress to form.amount, viewModel.loaded.walletAddress to viewModel.loaded.amount)
    }

    /**
     * Each viewModel() call has already waited past Loading, so currentViewState is final here.
     */
    @Test
    fun loadFailuresReachTheirErrorStates() {
        Enabl3SDK.setApiKey("Bearer withdrawal-failures")
        // A stopped server for network info maps to NetworkInfoError through showError.
        assertEquals(
            CryptoWithdrawalScreenState.Error(CryptoWithdrawalErrorPresentationModel.NetworkInfoError),
            viewModel(network = dead).currentViewState,
        )
        // A stopped server for commissions maps to GetFeeError.
        assertEquals(
            CryptoWithdrawalScreenState.Error(CryptoWithdrawalErrorPresentationModel.GetFeeError),
            viewModel(commissions = dead).currentViewState,
        )
    }
}
