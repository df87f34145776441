/*
 * Checks AppUtils.getCurrentlyAvailableFeatures against a table of inputs. Each input is a
 * wallet-created flag, a list of feature types and a web3-selected flag, paired with the toolbar
 * features expected back; one loop runs every row.
 */
package io.enabl3.android.common_presentation.utils

import io.enabl3.android.base.model.FeatureType.CRYPTO_IN_OUT
import io.enabl3.android.base.model.FeatureType.DEPOSIT
import io.enabl3.android.base.model.FeatureType.WEB3
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import org.junit.Assert.assertEquals
import org.junit.Test

class AppUtilsTest {

    @Test
    fun theFirstMatchingRuleGivesTheToolbarFeatures() {
        // Each Triple is (walletCreated, features, web3Selected), the order the loop destructures;
        // the last row, with no wallet, only WEB3 and web3 not selected, expects None.
        val cases = listOf(
            Triple(false, listOf(WEB3, CRYPTO_IN_OUT), true) to CurrentlyAvailableFeatures.Web3SendReceiveTransfer,
            Triple(true, listOf(WEB3, DEPOSIT), true) to CurrentlyAvailableFeatures.Web3Transfer,
            Triple(false, listOf(DEPOSIT, CRYPTO_IN_OUT), false) to CurrentlyAvailableFeatures.WidgetBuySendReceive,
            Triple(false, listOf(CRYPTO_IN_OUT), false) to CurrentlyAvailableFeatures.WidgetSendReceive,
            Triple(true, listOf(WEB3, DEPOSIT, CRYPTO_IN_OUT), false) to CurrentlyAvailableFeatures.WidgetBuyClaim,
            Triple(true, listOf(WEB3), false) to CurrentlyAvailableFeatures.WidgetClaim,
            Triple(false, listOf(WEB3, DEPOSIT), false) to CurrentlyAvailableFeatures.WidgetBuy,
            Triple(false, listOf(WEB3), false) to CurrentlyAvailableFeatures.None
        )
        for ((input, expected) in cases) {
            val (walletCreated, features, web3Selected) = input
            // The message is Triple.toString, such as (false, [WEB3], false), so a failure names
            // its row.
            assertEquals(input.toString(), expected, AppUtils.getCurrentlyAvailableFeatures(walletCreated, features, web3Selected))
        }
    }
}
