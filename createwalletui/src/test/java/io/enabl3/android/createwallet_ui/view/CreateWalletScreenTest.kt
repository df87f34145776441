/*
 * Drives the create-wallet flow end to end on the SdkActivityTest harness: it opens the wallet
 * menus, reveals and copies the seed phrase, reads it back from the system clipboard, types four
 * of its words into the check and creates the wallet. At the end it asks the service for the
 * wallet address, to confirm that the api key now has a web3 wallet.
 */
package io.enabl3.android.createwallet_ui.view

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.enabl3androidsdk.app.SdkActivityTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A 1600dp-tall screen gives the lazy lists room to compose all their items at once.
 */
@Config(qualifiers = "w411dp-h1600dp")
class CreateWalletScreenTest : SdkActivityTest() {

    @Test
    fun showsCopiesAndChecksThePhraseThenCreatesTheWallet() {
        launch("create-wallet-screen")
        click("App wallet")
        click("Web3 wallet")
        click("Create wallet")
        waitFor("Tap to show the seed phrase")
        // Continue stays disabled until the phrase is both shown and copied.
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        click("Tap to show the seed phrase")
        click("Copy")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard text is split on ", " and each piece is cut after its first space, so "1.
        // apple, 2. river" gives apple and river.
        val words = clipboard.primaryClip!!.getItemAt(0).text.split(", ").map { it.substringAfter(" ") }
        assertEquals(12, words.size)
        // The first word also appears on screen in its numbered form.
        compose.onNodeWithText("1. ${words[0]}").assertExists()
        compose.onNodeWithText("Continue").assertIsEnabled().performClick()

        // The four fields ask for words 11, 2, 9 and 4; a right word locks its field, a wrong one leaves it open.
        val openFields = compose.onAllNodes(hasSetTextAction())
        // The node query runs again on each use, so index 0 is always the first field that is
        // still open.
        openFields[0].performTextInput("wrong")
        openFields.assertCountEquals(4)
        compose.onNodeWithText("Create wallet").assertIsNotEnabled()
        // Replaces "wrong" with word 11 (index 10), which locks that field.
        openFields[0].performTextReplacement(words[10])
        // Indices 1, 8 and 3 are words 2, 9 and 4; each is typed into whichever field is now the
        // first open one.
        for (word in listOf(1, 8, 3)) openFields[0].performTextInput(words[word])
        // No editable field is left, so all four words were accepted.
        openFields.assertCountEquals(0)
        compose.onNodeWithText("Create wallet").assertIsEnabled().performClick()

        waitFor("Web3 wallet created successfully")
        waitFor("Transfer") // main shows Transfer only with the web3 wallet selected
        // The address request succeeds for the api key once the wallet exists.
        assertTrue(runBlocking { createEnabl3Service().getWalletAddress(Enabl3SDK.apiKey).isSuccessful })
    }
}
