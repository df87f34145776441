/*
 * Runs the transfer flow in an activity through Compose semantics. It covers a claim that is
 * switched, cancelled and then confirmed, two transfers from the web3 wallet, and one that is
 * refused. Balances are read straight from the service after each step, so the checks test what
 * the server holds, not only what the screen shows.
 */
package io.enabl3.android.transfer_ui.view

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TransferScreenTest : SdkActivityTest() {

    @Test
    fun transfersAndClaimsWithTheFeeAndReportsAFailedTransfer() {
        launch("transfer-screen", withWallet = true)
        val amount = compose.onNode(hasSetTextAction())
        // The swap control is the button on the form that is not Continue.
        val swap = compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("Continue"))
        fun balances() = runBlocking { createEnabl3Service().getBalances(Enabl3SDK.apiKey).body()!!.let { listOf(it.widget.amount, it.web3!!.amount) } }
        // Opens the form, checks that Continue starts disabled, enters the amount and waits for
        // its fee. It then continues and confirms, and waits for the Transfer entry to show again.
        fun transfer(value: String, fee: String) {
            click("Transfer")
            waitFor("Transaction fee")
            compose.onNodeWithText("Continue").assertIsNotEnabled()
            amount.performTextReplacement(value)
            waitFor("Transaction fee: $fee DEMO")
            click("Continue")
            click("Confirm")
            waitFor("Transfer")
        }

        // Claim from the app wallet: the swap turns it into a transfer and back; cancel returns to the form.
        click("Claim")
        waitFor("Transaction fee")
        amount.performTextReplacement("100")
        waitFor("Transaction fee: 1.0000 DEMO")
        swap.performClick()
        click("Continue")
        compose.onNodeWithText("From Web3 wallet to app wallet").assertExists()
        click("Cancel")
        swap.performClick()
        click("Continue")
        compose.onNodeWithText("From app wallet to Web3 wallet").assertExists()
        compose.onNodeWithText("Amount: 100 DEMO").assertExists()
        click("Confirm")
        waitFor("Claim")
        // Sending 100 out leaves 900 in the app wallet, and 100 less 1 % puts 99 in the web3
        // wallet.
        assertEquals(listOf(900, 99), balances().map { it.toInt() })

        // Transfer from the web3 wallet (0.5 %), then a transfer above its balance fails with the server's reason.
        click("App wallet")
        click("Web3 wallet")
        transfer("50", "0.2500")
        // The 0.5 % fee on 50 is 0.2500. The app wallet gains 49.75 to reach 949.75, and the web3
        // wallet drops from 99 to 49.
        assertEquals(listOf(BigDecimal("949.75"), BigDecimal(49)), balances().map { it.stripTrailingZeros() })
        transfer("60", "0.3000")
        waitFor("Transfer failed: Not enough balance")
        // 60 is more than the 49 in the web3 wallet, so the transfer is refused and both balances
        // stay the same.
        assertEquals(listOf(BigDecimal("949.75"), BigDecimal(49)), balances().map { it.stripTrailingZeros() })
    }
}
