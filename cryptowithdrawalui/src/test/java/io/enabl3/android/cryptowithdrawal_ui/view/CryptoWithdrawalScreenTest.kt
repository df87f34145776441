/*
 * Drives the whole SDK UI under Robolectric. Each test opens the withdrawal screen, types an
 * address and an amount, checks the fee text and button state, and sends. It then reads the
 * balances straight from the backend.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.request.TransferRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import io.enabl3.android.stubs.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A 411dp by 1600dp window for every test here.
 */
@Config(qualifiers = "w411dp-h1600dp")
class CryptoWithdrawalScreenTest : SdkActivityTest() {

    @Test
    fun withdrawsFromTheWeb3WalletToAnAddressWithTheFeeShown() {
        // 500 moved into the web3 wallet arrive there as 495, after the 1% fee.
        launch("withdrawal-screen", withWallet = true) { transfer(Enabl3SDK.apiKey, TransferRequestBody(BigDecimal(500), transferIn = false)) }
        // These clicks switch the selected wallet to the web3 wallet, so Send takes from it.
        click("App wallet")
        click("Web3 wallet")
        click("Send")
        waitFor("Polygon Mainnet")
        // The first text input is the address, the second the amount.
        val (address, amount) = compose.onAllNodes(hasSetTextAction()).let { it[0] to it[1] }
        val confirm = compose.onNodeWithText("Confirm")

        // The button waits for both an address and an amount above zero; text that is no number is refused.
        amount.performTextReplacement("100")
        // 2.0000 is 2% of 100, shown even before an address is typed.
        waitFor("Transaction fee: 2.0000 DEMO")
        confirm.assertIsNotEnabled()
        address.performTextReplacement("0x" + "ab".repeat(20))
        confirm.assertIsEnabled()
        amount.performTextReplacement("0")
        confirm.assertIsNotEnabled()
        amount.performTextReplacement("100")
        // "1x" does not parse, so the view model keeps 100 and sends AmountError, shown as
        // "Invalid amount". The field still shows 100 because its text comes from state.
        amount.performTextReplacement("1x")
        waitFor("Invalid amount")
        amount.assertTextContains("100")
        waitFor("Transaction fee: 2.0000 DEMO")
        confirm.assertIsEnabled().performClick()

        waitFor("100 DEMO were sent successfully")
        waitFor("Transfer") // back on main
        val balances = runBlocking { createEnabl3Service().getBalances(Enabl3SDK.apiKey).body()!! }
        // Web3 wallet: 495 in, minus 100 sent and the fee of 2, leaves 393. The widget wallet
        // keeps its 500, untouched by the withdrawal.
        assertEquals(0, balances.web3!!.amount.compareTo(BigDecimal(495 - 100 - 2)))
        assertEquals(0, balances.widget.amount.compareTo(BigDecimal(500)))
    }

    @Test
    fun withWeb3OffSendTakesFromTheAppWallet() {
        // Assigned before launch so the activity talks to a server with web3 off, and Send takes
        // from the app wallet.
        server = StandInServer(web3 = false)
        launch("withdrawal-app-wallet")
        click("Send")
        waitFor("Polygon Mainnet")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("0x" + "ab".repeat(20))
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("100")
        waitFor("Transaction fee: 2.0000 DEMO")
        compose.onNodeWithText("Confirm").performClick()
        waitFor("100 DEMO were sent successfully")
        val widget = runBlocking { createEnabl3Service().getBalances(Enabl3SDK.apiKey).body()!!.widget.amount }
        // 1000 − 100 − 2 = 898: the amount and the fee both leave the app wallet.
        assertEquals(0, widget.compareTo(BigDecimal(1000 - 100 - 2)))
    }
}
