/*
 * Runs UserRepositoryImpl against a server started for each test and a Robolectric
 * SharedPreferences file. It covers successful loads and the failure paths: balance errors, the
 * stored theme fallback, and user info errors once the server is down.
 */
package io.enabl3.android.common_data.repository

import android.content.Context
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.common_domain.model.UserInfoDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.usecase.GetUserFeaturesUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {

    private val server = StandInServer()
    /**
     * Robolectric's application provides real SharedPreferences, so the theme stored by one call
     * can be read back by the next.
     */
    private val repository = UserRepositoryImpl(
        createEnabl3Service(server.start()),
        UserInfoMapper(),
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE),
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadsUserInfoFeaturesAndTheme() = runBlocking {
        // The SDK object is global, so each test sets its own key before any call.
        Enabl3SDK.setApiKey("Bearer user")
        val info = repository.getUserInfo() as UserInfoDomainModel.Success
        // Goes through the use case so the context switch runs too; the set below keeps only
        // features with enabled == true.
        val features = GetUserFeaturesUseCase(repository, CoroutineContextProvider()).execute(Unit)
            as GetUserFeaturesDomainModel.Success

        assertEquals("DEMO", info.operatorToken)
        // Checks the side effect of getUserInfo on the SDK object, not just the returned model.
        assertEquals("DEMO", Enabl3SDK.tokenName)
        assertFalse(info.hasWeb3Wallet)
        assertEquals(
            setOf(FeatureTypeDomainModel.WEB3, FeatureTypeDomainModel.DEPOSIT, FeatureTypeDomainModel.CRYPTO_IN_OUT),
            features.userFeatures.filter { it.enabled == true }.map { it.code }.toSet(),
        )
        assertEquals("#3D5AFE", repository.getWidgetThemeColors().mainColor)
    }

    @Test
    fun failuresGiveErrorsAndTheStoredTheme() = runBlocking {
        Enabl3SDK.setApiKey("Bearer user-offline")
        val fetched = repository.getWidgetThemeColors()
        assertEquals(BigDecimal(1000), (repository.getBalance(WalletTypeDomainModel.Widget) as BalanceDomainModel.Success).amount)
        assertTrue(repository.getBalance(WalletTypeDomainModel.Web3) is BalanceDomainModel.Error)

        // With the server stopped, the theme must come from preferences and the user info must
        // become an Error.
        server.stop()
        assertEquals(fetched, repository.getWidgetThemeColors())
        assertTrue(repository.getUserInfo() is UserInfoDomainModel.Error)
    }
}
