package io.enabl3.android.referral_ui

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.request.ApplyPromoCodeRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ReferralScreensTest : SdkActivityTest() {

    /**
     * Any user's code can be read by passing that user's key, without changing the SDK's own key;
     * the !! fails the test on a missing body.
     */
    private fun codeOf(apiKey: String) = runBlocking { createEnabl3Service().getReferralCode(apiKey).body()!!.referralCode }

    /**
     * Reads the current SDK user's balance, truncated to Int.
     */
    private fun balance() = runBlocking { createEnabl3Service().getBalances(Enabl3SDK.apiKey).body()!!.widget.amount.toInt() }

    /**
     * The code field is found as the node with a set-text action; onNode fails if more than one
     * such node exists.
     */
    private fun apply(code: String) {
        waitFor("Apply")
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        click("Apply")
    }

    @Test
    fun aFriendsCodeIsAppliedOnceAndAnUnknownOneRefused() {
        launch("referral-invitee")
        val friendsCode = codeOf("Bearer referral-friend")
        menu("Promo code")
        waitFor("Enter a friend's code and get 25 DEMO")

        apply(friendsCode)
        waitFor("You joined with a friend's referral code.")
        waitFor("You received 25 DEMO")
        // Both refusals later in this test must leave this balance unchanged.
        assertEquals(1025, balance())
        click("Back")

        menu("Promo code")
        apply(friendsCode)
        waitFor("A referral code has already been applied")
        apply("NOSUCHCODE")
        waitFor("Unknown referral code")
        assertEquals(1025, balance())
    }

    @Test
    fun theReferrerIsShownTheCongratsScreenOnceAfterAFriendJoined() {
        // The block reads this user's code and has another key apply it, so this user is the
        // referrer when the screen shows.
        launch("referral-referrer") {
            val code = getReferralCode(Enabl3SDK.apiKey).body()!!.referralCode
            applyPromoCode("Bearer referral-joiner", ApplyPromoCodeRequestBody(code))
        }
        waitFor("A friend joined with your referral code.")
        waitFor("You received 50 DEMO")
        click("Back")
        waitFor("1050 DEMO")

        // Relaunching the activity checks that the congrats screen does not appear again once
        // dismissed.
        scenario.close()
        scenario = ActivityScenario.launch(MainSDKActivity::class.java)
        waitFor("1050 DEMO")
        assertEquals(0, compose.onAllNodes(hasText("Congratulations!")).fetchSemanticsNodes().size)
    }

    @Test
    fun inviteAFriendShowsTheOwnCodeAndRewardAndCopiesAndSharesIt() {
        launch("referral-inviter")
        val ownCode = codeOf(Enabl3SDK.apiKey)
        menu("Invite a friend")
        waitFor(ownCode)
        waitFor("You get 50 DEMO for each friend who joins with your code")

        val app = ApplicationProvider.getApplicationContext<Application>()
        // The copyable item is found by its "Copy" description; clicking it runs the listener that
        // writes the clipboard and shows the toast.
        compose.onNodeWithContentDescription("Copy").performClick()
        assertEquals(ownCode, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        click("Share")
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, so the shared text is read
        // from that inner intent.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Join me and enter my referral code: $ownCode", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
