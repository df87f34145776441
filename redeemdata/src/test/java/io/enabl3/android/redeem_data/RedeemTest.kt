/*
 * Walks the redeem flow end to end against the server the test starts. It fetches the rewards,
 * saves them, looks one up by id, reads the payment state, then pays for the same reward until the
 * balance runs out. The redeem and user repositories share one SharedPreferences file, and all use
 * cases share one coroutine context provider.
 */
package io.enabl3.android.redeem_data

import android.content.Context
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.redeem_data.repository.RedeemRepositoryImpl
import io.enabl3.android.redeem_domain.exception.NoRedeemException
import io.enabl3.android.redeem_domain.model.DoRedeemDomainModel
import io.enabl3.android.redeem_domain.model.DoRedeemRequest
import io.enabl3.android.redeem_domain.usecase.DoRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.GetPaymentMethodStateUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemByIdUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RedeemTest {

    @Test
    fun listSaveGetOnePayWithWidgetUntilTheBalanceIsTooLow() = runBlocking {
        val server = StandInServer()
        Enabl3SDK.baseUrl = server.start()
        // Set before the first call because RedeemRepositoryImpl reads the key on each request.
        Enabl3SDK.setApiKey("Bearer redeemer")
        val service = createEnabl3Service()
        // Robolectric's application provides a working SharedPreferences store for the test.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val repository = RedeemRepositoryImpl(service, preferences)
        val contexts = CoroutineContextProvider()
        val paymentState = GetPaymentMethodStateUseCase(repository, UserRepositoryImpl(service, UserInfoMapper(), preferences), contexts)
        val getById = GetRedeemByIdUseCase(repository, contexts)
        val redeem = DoRedeemUseCase(repository, contexts)

        val rewards = GetRedeemUseCase(repository, contexts).execute(Unit)
        assertEquals(listOf("r1", "r2", "r3"), rewards.map { it.id })
        SaveRedeemsUseCase(repository, contexts).execute(rewards)
        val premium = getById.execute("r3")
        assertEquals("Premium month", premium.name)
        // runCatching captures what execute throws, and an unknown id must fail with
        // NoRedeemException.
        assertTrue(runCatching { getById.execute("r9") }.exceptionOrNull() is NoRedeemException)

        val state = paymentState.execute(Unit)
        // False here agrees with the model's rule that choosing a source needs more than one
        // wallet.
        assertFalse(state.selectPaymentSourceEnabled)
        assertEquals(WalletTypeDomainModel.Widget, state.selectedWalletType)
        assertEquals(BigDecimal(1000), state.selectedWalletBalance)

        // premium.amount only fills redeemAmount, which the repository does not send.
        val request = DoRedeemRequest(premium.id, premium.amount, state.selectedWalletType)
        assertEquals(DoRedeemDomainModel.Success, redeem.execute(request))
        assertEquals(DoRedeemDomainModel.Success, redeem.execute(request))
        // The first two payments succeed, and the third is refused with the server's message.
        assertEquals("Not enough balance", (redeem.execute(request) as DoRedeemDomainModel.Error).exception.text)
        // 1000 minus two equal charges leaves 200, so each payment took 400, and a third needs
        // more than is left.
        assertEquals(BigDecimal(200), paymentState.execute(Unit).selectedWalletBalance)
        server.stop()
    }
}
