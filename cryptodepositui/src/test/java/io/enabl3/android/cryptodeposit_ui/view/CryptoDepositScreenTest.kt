/*
 * UI tests of the receive screen on the SdkActivityTest harness. The address shown on screen is
 * compared with the one the service returns for the same api key. Copy and share are then checked
 * through the system clipboard and the chooser intent that was started. A second test runs with
 * web3 turned off.
 */
package io.enabl3.android.cryptodeposit_ui.view

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CryptoDepositScreenTest : SdkActivityTest() {

    @Test
    fun showsTheNetworkAndAddressCopiesAndSharesIt() {
        // Launched with withWallet = true; the address read from the service on the next line is
        // the expected value.
        launch("deposit-screen", withWallet = true)
        val address = runBlocking { createEnabl3Service().getWalletAddress(Enabl3SDK.apiKey).body()!!.walletAddress }
        click("App wallet")
        click("Web3 wallet")
        click("Receive")
        waitFor(address)
        compose.onNodeWithText("Polygon Mainnet").assertExists()
        // Copy is found by its content description, not by its text.
        compose.onNodeWithContentDescription("Copy").performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())

        click("Share")
        // The started activity is the chooser, and the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(address, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withWeb3OffReceiveShowsTheAppWalletsAddress() {
        // The harness server is replaced before launch, so the app starts against this one.
        server = StandInServer(web3 = false)
        launch("deposit-app-wallet")
        val address = runBlocking { createEnabl3Service().getWalletAddress(Enabl3SDK.apiKey).body()!!.walletAddress }
        // With web3 off no wallet menu is opened, and Receive is tapped right away.
        click("Receive")
        waitFor(address)
    }
}
