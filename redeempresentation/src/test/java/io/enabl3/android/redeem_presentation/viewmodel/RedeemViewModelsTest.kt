/*
 * Runs the rewards and details view models end to end under Robolectric, against a local server
 * with real repositories and preferences. The single test creates a wallet and loads the catalogue
 * through AllRedeemViewModel. It then looks up r2 in RedeemViewModel, opens the payment sheet,
 * applies the Web3 wallet and redeems. Both view models share one RedeemRepositoryImpl and one
 * preferences file, so rewards loaded by the list view model are the saved rewards that
 * GetRedeemByIdUseCase later searches.
 */
package io.enabl3.android.redeem_presentation.viewmodel

import android.content.Context
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.awaitMain
import io.enabl3.android.architecture_presentation.viewmodel.record
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.redeem_data.repository.RedeemRepositoryImpl
import io.enabl3.android.redeem_domain.usecase.DoRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.GetPaymentMethodStateUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemByIdUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase
import io.enabl3.android.redeem_presentation.mapper.PaymentMethodDomainToPresentationMapper
import io.enabl3.android.redeem_presentation.model.notification.RedeemPresentationNotification
import io.enabl3.android.redeem_presentation.model.state.AllRedeemScreenState
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_presentation.model.state.RedeemDetailsScreenState
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the application whose SharedPreferences both repositories use.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemViewModelsTest {

    private val server = StandInServer()
    /**
     * The server starts as this field is built. Its start() result is written to Enabl3SDK.baseUrl
     * and also given to createEnabl3Service, so SDK code and the service reach the same server.
     */
    private val service = createEnabl3Service(server.start().also { Enabl3SDK.baseUrl = it })
    private val contexts = CoroutineContextProvider()
    /**
     * A named private preferences file, passed to both RedeemRepositoryImpl and
     * UserRepositoryImpl.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("redeem-vm", Context.MODE_PRIVATE)
    private val redeems = RedeemRepositoryImpl(service, prefs)

    /**
     * JUnit builds a new instance with a new server for each test method, and each one is stopped
     * here.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun listsRewardsThenRedeemsOneFromTheWidgetWallet() {
        // The key is set first because every service call below passes Enabl3SDK.apiKey.
        Enabl3SDK.setApiKey("Bearer redeem-vm")
        // Fetches a seed phrase and creates a wallet from it, blocking so the wallet exists before
        // any view model request. body()!! fails the test on an empty body.
        runBlocking { service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords)) }
        val all = AllRedeemViewModel(GetRedeemUseCase(redeems, contexts), SaveRedeemsUseCase(redeems, contexts), UseCaseExecutor())
        all.onEnter()
        // onEnter runs the use cases through UseCaseExecutor, so the test waits until the state
        // turns Loaded before reading it.
        awaitMain { all.currentViewState is AllRedeemScreenState.Loaded }
        // The ids are expected in the order the server returns them.
        assertEquals(listOf("r1", "r2", "r3"), (all.currentViewState as AllRedeemScreenState.Loaded).rewards.map { it.id })

        val details = RedeemViewModel(
            GetRedeemByIdUseCase(redeems, contexts),
            GetPaymentMethodStateUseCase(redeems, UserRepositoryImpl(service, UserInfoMapper(), prefs), contexts),
            DoRedeemUseCase(redeems, contexts), PaymentMethodDomainToPresentationMapper(), UseCaseExecutor(),
        )
        // Recording starts before onEnter so that no later notification is missed.
        val notifications = details.notifications.record()
        details.onEnter("r2")
        awaitMain { details.currentViewState is RedeemDetailsScreenState.Loaded }
        val reward = (details.currentViewState as RedeemDetailsScreenState.Loaded).reward
        // Passes the loaded reward's name and amount, the same arguments RewardDetailsScreen sends
        // on confirm.
        details.onBottomSheetOpen(reward.name, reward.amount)
        awaitMain { details.paymentMethodScreenState.value is PaymentMethodScreenState.Loaded }
        val sheet = details.paymentMethodScreenState.value as PaymentMethodScreenState.Loaded
        // Balances are compared as Int so that BigDecimal scale does not affect the check.
        assertEquals(WalletTypeDomainModel.Widget to 1000, sheet.selectedWalletType to sheet.selectedWalletBalance.toInt())
        details.onApplySelectedWalletClick(sheet, WalletTypeDomainModel.Web3)
        // The wait matches on the selected type first, so the balance check reads the state after
        // Apply has taken effect.
        awaitMain { (details.paymentMethodScreenState.value as PaymentMethodScreenState.Loaded).selectedWalletType == WalletTypeDomainModel.Web3 }
        assertEquals(0, (details.paymentMethodScreenState.value as PaymentMethodScreenState.Loaded).selectedWalletBalance.toInt())

        // The earlier sheet snapshot is passed in, as the screen passes the current Loaded state.
        details.onRedeemAction(reward.id, sheet)
        awaitMain { notifications.isNotEmpty() }
        assertEquals(PaymentMethodScreenState.Finished(success = true, exception = null), details.paymentMethodScreenState.value)
        // single() also fails when more than one notification was recorded, so exactly one success
        // is required.
        assertTrue(notifications.single() is RedeemPresentationNotification.RedeemRewardSuccess)
    }
}
