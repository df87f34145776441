/*
 * Runs GetMainScreenDataUseCase from end to end against a server the test starts, with every use
 * case built on real repositories and one SharedPreferences file. getMainScreenData points each
 * backend area (user, missions, redeem, hold) at either the running service or `dead`, so a test
 * can choose which areas fail. The first test creates a hold and then checks each field of the
 * Loaded result. The second adds failing areas one at a time and checks which exception the Error
 * result carries. Each test sets its API key on Enabl3SDK before its first request.
 */
package io.enabl3.android.main_domain

import android.content.Context
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.exception.GetUserInfoException
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel.CRYPTO_IN_OUT
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel.DEPOSIT
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel.WEB3
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.usecase.GetAppCheckUseCase
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.common_domain.usecase.GetUserFeaturesUseCase
import io.enabl3.android.common_domain.usecase.GetWeb3SelectedUseCase
import io.enabl3.android.common_domain.usecase.SetEnabledFeaturesUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptodeposit_data.repository.CryptoDepositRepositoryImpl
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.hold_data.repository.HoldRepositoryImpl
import io.enabl3.android.hold_domain.exception.NoHoldingsException
import io.enabl3.android.hold_domain.model.CreateHoldRequestDomainModel
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.main_domain.model.MainScreenDataDomainModel
import io.enabl3.android.main_domain.usecase.GetMainScreenDataUseCase
import io.enabl3.android.main_domain.usecase.GetUserInfoUseCase
import io.enabl3.android.missions_data.repository.MissionsRepositoryImpl
import io.enabl3.android.missions_domain.exception.NoMissionsException
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.redeem_data.repository.RedeemRepositoryImpl
import io.enabl3.android.redeem_domain.exception.NoRedeemException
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

/**
 * Robolectric supplies the Application whose SharedPreferences back the user and redeem
 * repositories.
 */
@RunWith(RobolectricTestRunner::class)
class GetMainScreenDataTest {

    /**
     * Starting the server gives the address that `live` is built on, and tearDown stops this
     * server after each test.
     */
    private val server = StandInServer()
    private val live = createEnabl3Service(server.start())
    /** A backend part that cannot be reached: a stand-in that has stopped. */
    private val dead = createEnabl3Service(StandInServer().run { start().also { stop() } })
    private val contexts = CoroutineContextProvider()
    /**
     * The user and redeem repositories both read and write this one preferences file.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE)

    /**
     * Each parameter picks the service for one backend area. Referral and wallet info always use
     * `live`, so these tests never make them fail.
     */
    private fun getMainScreenData(
        user: Enabl3Service = live, missions: Enabl3Service = live, redeem: Enabl3Service = live, hold: Enabl3Service = live,
    ): GetMainScreenDataUseCase {
        // `users` feeds the use case itself and six of its dependencies, and `redeems` feeds two,
        // so one dead user service fails all of them together.
        val users = UserRepositoryImpl(user, UserInfoMapper(), prefs)
        val redeems = RedeemRepositoryImpl(redeem, prefs)
        val holds = HoldRepositoryImpl(hold)
        // The arguments are positional and follow GetMainScreenDataUseCase's constructor order, so
        // any change to its parameters must be made here as well.
        return GetMainScreenDataUseCase(
            users, GetUserFeaturesUseCase(users, contexts), GetAppCheckUseCase(users, contexts),
            GetSelectedBalanceUseCase(users, contexts), GetUserInfoUseCase(users, contexts),
            GetMissionsUseCase(MissionsRepositoryImpl(missions), contexts), GetRedeemUseCase(redeems, contexts),
            SaveRedeemsUseCase(redeems, contexts), GetAvailableHoldsUseCase(holds, contexts),
            GetUserActiveHoldsUseCase(holds, contexts), GetWeb3SelectedUseCase(users, contexts), UseCaseExecutor(),
            SetEnabledFeaturesUseCase(users, contexts),
            GetReferrerReferralRewardAmountUseCase(ReferralRepositoryImpl(live), contexts),
            GetWalletInfoUseCase(CryptoDepositRepositoryImpl(live), contexts), contexts,
        )
    }

    /**
     * Casts the result to Error, so a Loaded result fails the test with a ClassCastException
     * instead of an assertion message.
     */
    private suspend fun errorOf(useCase: GetMainScreenDataUseCase) =
        (useCase.execute(Unit) as MainScreenDataDomainModel.Error).exception

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadsBalanceTokenMissionsRewardsHoldsAndReferralAmount() = runBlocking {
        Enabl3SDK.setApiKey("Bearer main")
        // This hold of 100 from the widget wallet is what splits the amounts checked below into
        // 900 of balance and 100 on hold.
        HoldRepositoryImpl(live).createHold(CreateHoldRequestDomainModel("h2", BigDecimal(100)), WalletTypeDomainModel.Widget)

        val loaded = getMainScreenData().execute(Unit) as MainScreenDataDomainModel.Loaded
        // Pairing two fields lets one assertEquals check both and show both values when it fails.
        assertEquals(BigDecimal(900) to BigDecimal(100), loaded.balance to loaded.holdBalance)
        assertEquals("DEMO" to BigDecimal("0.05"), loaded.tokenName to loaded.exchangeRate)
        // The lists hold only part of the totals: three of four missions, and two of three
        // rewards.
        assertEquals(listOf("m1", "m2", "m3") to 4, loaded.missionsList.map { it.id } to loaded.totalMissionsCount)
        assertEquals(listOf("r1", "r2") to 3, loaded.rewardsList.map { it.id } to loaded.totalRedeemCount)
        // Three hold programs are on offer, and the single active hold is the one created above.
        assertEquals(3 to 1, loaded.availableHoldsList.size to loaded.activeHoldsList.size)
        assertEquals(50, loaded.referrerReferralRewardAmount)
        assertEquals(listOf(WEB3, DEPOSIT, CRYPTO_IN_OUT), loaded.enabledFeatures)
    }

    @Test
    fun reportsTheFirstFailingPartInTheCodesOrder() = runBlocking {
        Enabl3SDK.setApiKey("Bearer main-errors")
        // Each call adds one more dead area, and the expected exception moves to the area just
        // added. So when several areas fail, the Error carries the failure that ranks first in
        // this order: user, then missions, then redeem, then hold.
        assertTrue(errorOf(getMainScreenData(hold = dead)) is NoHoldingsException)
        assertTrue(errorOf(getMainScreenData(redeem = dead, hold = dead)) is NoRedeemException)
        assertTrue(errorOf(getMainScreenData(missions = dead, redeem = dead, hold = dead)) is NoMissionsException)
        val all = errorOf(getMainScreenData(user = dead, missions = dead, redeem = dead, hold = dead))
        // When the user service is down, the failure comes back as a GetUserInfoException, and its
        // text is compared exactly.
        assertEquals("App check failed", (all as GetUserInfoException).text)
    }
}
