/*
 * Drives InviteFriendViewModel and EnterReferralCodeViewModel under Robolectric, with real use
 * cases and repository against StandInServer. The referrer's Success state supplies the code. The
 * api key is then switched, and the invitee's view model is fed first an unknown code, then the
 * real one. Notifications and destinations are recorded before onEnter, and every asynchronous
 * result is awaited with awaitMain before it is checked.
 */
package io.enabl3.android.referral_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_presentation.viewmodel.awaitMain
import io.enabl3.android.architecture_presentation.viewmodel.record
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_presentation.navigation.ViewCongratsDestination
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.referral_data.repository.ReferralRepositoryImpl
import io.enabl3.android.referral_domain.usecase.ApplyReferralPromoCodeUseCase
import io.enabl3.android.referral_domain.usecase.GetInviteeReferralRewardAmountUseCase
import io.enabl3.android.referral_domain.usecase.GetReferralCodeUseCase
import io.enabl3.android.referral_presentation.model.EnterReferralCodePresentationNotification
import io.enabl3.android.referral_presentation.model.EnterReferralCodeScreenState
import io.enabl3.android.referral_presentation.model.InviteFriendScreenState
import io.enabl3.android.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferralViewModelsTest {

    private val server = StandInServer()
    /**
     * Property initializers run in order, so the server is started and baseUrl is set before
     * createEnabl3Service is called.
     */
    private val referrals = ReferralRepositoryImpl(createEnabl3Service(server.start().also { Enabl3SDK.baseUrl = it }))
    private val contexts = CoroutineContextProvider()

    /**
     * JUnit creates a fresh instance for each test, so this stops the server started by that
     * instance's field initializer.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun inviteeEntersTheReferrersCodeAndReachesCongrats() {
        Enabl3SDK.setApiKey("Bearer referral-vm-referrer")
        val invite = InviteFriendViewModel(GetReferralCodeUseCase(referrals, contexts), UseCaseExecutor())
        invite.onEnter()
        // onEnter loads asynchronously, so the state is awaited before it is cast.
        awaitMain { invite.currentViewState is InviteFriendScreenState.Success }
        val own = invite.currentViewState as InviteFriendScreenState.Success
        assertEquals(50, own.rewardAmount)

        Enabl3SDK.setApiKey("Bearer referral-vm-invitee")
        val enter = EnterReferralCodeViewModel(
            GetInviteeReferralRewardAmountUseCase(referrals, contexts), ApplyReferralPromoCodeUseCase(referrals, contexts), UseCaseExecutor(),
        )
        // Recording starts before any action so that both the refusal and the navigation events
        // are captured.
        val notifications = enter.notifications.record()
        val destinations = enter.destinations.record()
        enter.onEnter()
        awaitMain { enter.currentViewState is EnterReferralCodeScreenState.Success }
        val success = enter.currentViewState as EnterReferralCodeScreenState.Success
        assertEquals(25, success.rewardAmount)

        enter.onEnterCodeFieldValueChange("NOSUCHCODE")
        // The Success state is passed back in, as the screen's Apply button does.
        enter.onActionApplyCode(success)
        awaitMain { notifications.isNotEmpty() }
        // An unknown code yields exactly one notification, and it carries the server's refusal
        // text.
        assertEquals(EnterReferralCodePresentationNotification(false, 25, "Unknown referral code"), notifications.single())

        enter.onEnterCodeFieldValueChange(own.referralCode)
        enter.onActionApplyCode(success)
        // Acceptance emits two destinations in order: Back, then Congrats marked as invitee with
        // reward 25.
        awaitMain { destinations.size == 2 }
        assertEquals(PresentationDestination.Back, destinations[0])
        assertEquals(true to 25, (destinations[1] as ViewCongratsDestination).let { it.isInvitee to it.inviteReward })
    }
}
