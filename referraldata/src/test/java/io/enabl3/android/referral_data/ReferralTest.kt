/*
 * Runs the referral use cases end to end against StandInServer, using the real repository and
 * service. The referrer's code and both rewards are read first under one api key. The key is then
 * switched so that a second user applies that code. The repository reads Enabl3SDK.apiKey on every
 * request, so changing the key between calls changes which user the server sees.
 */
package io.enabl3.android.referral_data

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.referral_data.repository.ReferralRepositoryImpl
import io.enabl3.android.referral_domain.model.ApplyPromoCodeDomainModel
import io.enabl3.android.referral_domain.model.GetReferralCodeDomainModel
import io.enabl3.android.referral_domain.usecase.ApplyReferralPromoCodeUseCase
import io.enabl3.android.referral_domain.usecase.GetInviteeReferralRewardAmountUseCase
import io.enabl3.android.referral_domain.usecase.GetReferralCodeUseCase
import io.enabl3.android.referral_domain.usecase.GetReferrerReferralRewardAmountUseCase
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ReferralTest {

    @Test
    fun ownCodeAndAmountsThenAnotherUserAppliesItOnce() = runBlocking {
        val server = StandInServer()
        // baseUrl is set from the started server before createEnabl3Service is called on the next
        // line.
        Enabl3SDK.baseUrl = server.start()
        val repository = ReferralRepositoryImpl(createEnabl3Service())
        val contexts = CoroutineContextProvider()
        val apply = ApplyReferralPromoCodeUseCase(repository, contexts)

        Enabl3SDK.setApiKey("Bearer referrer")
        // The cast fails the test if the use case returns Error.
        val own = GetReferralCodeUseCase(repository, contexts).execute(Unit) as GetReferralCodeDomainModel.Success
        assertEquals(50, own.referralReward)
        assertEquals(50, GetReferrerReferralRewardAmountUseCase(repository, contexts).execute(Unit))
        assertEquals(25, GetInviteeReferralRewardAmountUseCase(repository, contexts).execute(Unit))

        Enabl3SDK.setApiKey("Bearer invitee")
        assertEquals(ApplyPromoCodeDomainModel.Success, apply.execute(own.referralCode))
        // Applying the same code a second time is refused, and the server's text arrives through
        // ReferralException.text.
        assertEquals("A referral code has already been applied", (apply.execute(own.referralCode) as ApplyPromoCodeDomainModel.Error).exception.text)
        assertEquals("Unknown referral code", (apply.execute("NOSUCHCODE") as ApplyPromoCodeDomainModel.Error).exception.text)
        server.stop()
    }
}
