/*
 * Drives TransferViewModel against a local StandInServer using real use cases and repositories. It
 * checks loading, the fee for an entered amount, switching direction and a completed transfer. The
 * fee is calculated on the main dispatcher while the other use cases use the default context. This
 * lets the test make the fee arrive late and check that it does not undo a direction change made
 * in the meantime.
 */
package io.enabl3.android.transfer_presentation.viewmodel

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
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import io.enabl3.android.transfer_data.repository.TransferRepositoryImpl
import io.enabl3.android.transfer_domain.usecase.GetTransferScreenDataUseCase
import io.enabl3.android.transfer_domain.usecase.MakeTransferUseCase
import io.enabl3.android.transfer_presentation.mapper.TransferDomainToPresentationMapper
import io.enabl3.android.transfer_presentation.mapper.TransferExceptionToPresentationMapper
import io.enabl3.android.transfer_presentation.model.TransferScreenState
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransferViewModelTest {

    private val server = StandInServer()
    /**
     * The server's address is stored in Enabl3SDK and also passed to createEnabl3Service. JUnit
     * builds a new instance for each test, so each test gets its own server.
     */
    private val service = createEnabl3Service(server.start().also { Enabl3SDK.baseUrl = it })
    private val contexts = CoroutineContextProvider()
    private val users = UserRepositoryImpl(
        service, UserInfoMapper(), RuntimeEnvironment.getApplication().getSharedPreferences("transfer-vm", Context.MODE_PRIVATE)
    )
    /**
     * A single exception mapper is shared by the domain-to-presentation mapper and the view model.
     */
    private val exceptionMapper = TransferExceptionToPresentationMapper(RuntimeEnvironment.getApplication().resources)
    private val viewModel = TransferViewModel(
        GetTransferScreenDataUseCase(users, contexts),
        // The fee is worked out on the main looper, so it always arrives after the next action.
        CalculateFeeUseCase(object : CoroutineContextProvider() { override val background get() = Dispatchers.Main }),
        MakeTransferUseCase(TransferRepositoryImpl(service), contexts),
        TransferDomainToPresentationMapper(exceptionMapper), exceptionMapper, UseCaseExecutor(),
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadsTheRoutesDirectionAndMovesTheAmountToTheWeb3Wallet() = runBlocking {
        // The key is set before the wallet calls because both calls send it.
        Enabl3SDK.setApiKey("Bearer transfer-vm")
        service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords))
        // Destinations are recorded before any action so that the Back sent after the transfer is
        // caught.
        val destinations = viewModel.destinations.record()
        viewModel.onEnter(transferIn = false)
        awaitMain { viewModel.currentViewState is TransferScreenState.Loaded }
        val loaded = viewModel.currentViewState as TransferScreenState.Loaded
        // A new wallet starts with 1000 in the widget, and false is the widget-to-web3 direction.
        assertEquals(false to 1000, loaded.transferIn to loaded.widgetBalance.toInt())

        viewModel.onAmountUpdatedAction("100", loaded)
        // The direction changes before the fee arrives; the late fee must not turn it back.
        viewModel.onDirectionChangedAction(viewModel.currentViewState as TransferScreenState.Loaded)
        // A positive fee shows that the late calculation on the main dispatcher has landed.
        awaitMain { (viewModel.currentViewState as TransferScreenState.Loaded).calculatedFee.signum() > 0 }
        val withFee = viewModel.currentViewState as TransferScreenState.Loaded
        // 1.0000 is 1 % of 100, the out rate in force when the amount was entered. transferIn is
        // still true from the earlier switch.
        assertEquals(BigDecimal("1.0000") to true, withFee.calculatedFee to withFee.transferIn)
        // This switch returns the direction to widget-to-web3 before the transfer is made.
        viewModel.onDirectionChangedAction(withFee)

        viewModel.onMakeTransferAction(viewModel.currentViewState as TransferScreenState.Loaded)
        awaitMain { destinations.isNotEmpty() }
        assertEquals(PresentationDestination.Back, destinations.single())
        // 100 sent out, less the 1 % commission, arrives in the web3 wallet as 99.
        assertEquals(99, (users.getBalance(WalletTypeDomainModel.Web3) as BalanceDomainModel.Success).amount.toInt())
    }
}
