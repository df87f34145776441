/*
 * Runs the transfer use cases end to end against a local StandInServer under Robolectric. The test
 * opens a wallet and reads both balances and the commissions through GetTransferScreenDataUseCase.
 * It then makes one transfer out and one transfer in with MakeTransferUseCase and reads the
 * balances again. A final transfer above the balance checks that the server's refusal reaches the
 * Error's exception text.
 */
package io.enabl3.android.transfer_data

import android.content.Context
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import io.enabl3.android.transfer_data.repository.TransferRepositoryImpl
import io.enabl3.android.transfer_domain.model.CreateTransferRequestDomainModel
import io.enabl3.android.transfer_domain.model.TransferResultDomainModel
import io.enabl3.android.transfer_domain.model.TransferScreenDataDomainModel
import io.enabl3.android.transfer_domain.usecase.GetTransferScreenDataUseCase
import io.enabl3.android.transfer_domain.usecase.MakeTransferUseCase
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransferTest {

    @Test
    fun outToWeb3AndBackInLessTheCommissionOfEachDirection() = runBlocking {
        val server = StandInServer()
        // The server's address goes into Enabl3SDK before the service is created two lines below.
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer transferrer")
        val service = createEnabl3Service()
        // A wallet is created from the server's seed phrase so that the balance reads below find
        // one. The !! fails the test if the seed phrase response has no body.
        service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords))
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val contexts = CoroutineContextProvider()
        val screenData = GetTransferScreenDataUseCase(UserRepositoryImpl(service, UserInfoMapper(), preferences), contexts)
        val transfer = MakeTransferUseCase(TransferRepositoryImpl(service), contexts)

        val before = screenData.execute(Unit) as TransferScreenDataDomainModel.Success
        assertEquals(BigDecimal(1000), before.widgetBalance)
        assertEquals(BigDecimal(1), before.commissions.transferOut)

        assertEquals(TransferResultDomainModel.Success, transfer.execute(CreateTransferRequestDomainModel(BigDecimal(400), false)))
        assertEquals(TransferResultDomainModel.Success, transfer.execute(CreateTransferRequestDomainModel(BigDecimal(200), true)))
        val after = screenData.execute(Unit) as TransferScreenDataDomainModel.Success
        // 400 out less 1 % arrives as 396; 200 back in less 0.5 % arrives as 199.
        assertEquals(0, after.widgetBalance.compareTo(BigDecimal(799)))
        assertEquals(0, after.web3Balance.compareTo(BigDecimal(196)))
        // 500 in is more than the 196 left in the web3 wallet, so the server refuses the transfer
        // and its message becomes the exception text.
        val refused = transfer.execute(CreateTransferRequestDomainModel(BigDecimal(500), true)) as TransferResultDomainModel.Error
        assertEquals("Not enough balance", refused.exception.text)
        server.stop()
    }
}
