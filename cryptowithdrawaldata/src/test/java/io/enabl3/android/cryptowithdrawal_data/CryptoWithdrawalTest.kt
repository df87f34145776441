/*
 * Checks the withdrawal domain against StandInServer using the real service, repositories and use
 * cases; Robolectric supplies the SharedPreferences that UserRepositoryImpl needs. The test reads
 * the network and commission, works out the fee on 100 and withdraws 100. It then tries to
 * withdraw the whole remaining widget balance.
 */
package io.enabl3.android.cryptowithdrawal_data

import android.content.Context
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.usecase.CalculateFeeUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptowithdrawal_data.repository.CryptoWithdrawalRepositoryImpl
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalRequestDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalResultDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalScreenDataDomainModel
import io.enabl3.android.cryptowithdrawal_domain.usecase.GetCryptoWithdrawalScreenDataUseCase
import io.enabl3.android.cryptowithdrawal_domain.usecase.WithdrawCryptoUseCase
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CryptoWithdrawalTest {

    @Test
    fun withdrawToAnAddressTakesTheAmountPlusTheFee() = runBlocking {
        val server = StandInServer()
        // Set before the argument-free createEnabl3Service call below.
        Enabl3SDK.baseUrl = server.start()
        Enabl3SDK.setApiKey("Bearer withdrawer")
        val service = createEnabl3Service()
        // A private preferences file named test, taken from the Robolectric application.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val userRepository = UserRepositoryImpl(service, UserInfoMapper(), preferences)
        val repository = CryptoWithdrawalRepositoryImpl(service)
        val contexts = CoroutineContextProvider()

        val data = GetCryptoWithdrawalScreenDataUseCase(repository, userRepository, contexts).execute(Unit)
            as CryptoWithdrawalScreenDataDomainModel.Success
        assertEquals("Polygon Mainnet", data.networkName)
        // The fee for 100 at the fetched commission; the assertion expects 2.
        val fee = CalculateFeeUseCase(contexts).execute(data.commission to BigDecimal(100))
        // compareTo is used because BigDecimal.equals also compares scale, so 2.00 would not equal
        // 2.
        assertEquals(0, fee.compareTo(BigDecimal(2)))

        val withdraw = WithdrawCryptoUseCase(repository, userRepository, contexts)
        val address = "0x" + "ab".repeat(20)
        // The balance check below expects the Widget wallet to pay, which means no web3 wallet is
        // selected here.
        assertEquals(CryptoWithdrawalResultDomainModel.Success, withdraw.execute(CryptoWithdrawalRequestDomainModel(address, BigDecimal(100))))
        val widget = userRepository.getBalance(WalletTypeDomainModel.Widget) as BalanceDomainModel.Success
        // From a start of 1000, 1000 - 100 - 2 leaves 898.
        assertEquals(0, widget.amount.compareTo(BigDecimal(1000) - BigDecimal(100) - fee))
        // Asking for the whole balance leaves nothing to cover the fee, and the test expects a
        // refusal.
        val refused = withdraw.execute(CryptoWithdrawalRequestDomainModel(address, widget.amount)) as CryptoWithdrawalResultDomainModel.Error
        // The server's reason comes through as the exception text.
        assertEquals("Not enough balance", refused.exception.text)
        // Reached only if every assertion above passed.
        server.stop()
    }
}
