package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel

import java.math.BigDecimal

/**
 * Arguments after the state are positional, so they must follow ToolbarTopRegion's parameter
 * order. Differs from ToolbarTopRegionPreview2 only in passing true second and in the wallet
 * address.
 */
@Preview
@Composable
fun ToolbarTopRegionPreview1() {
    // The trailing optional parameters keep their defaults.
    ToolbarTopRegion(
        MainToolbarState(
            progress = 1f,
            tokenName = "TKN",
            balance = BigDecimal(1500),
            holdBalance = BigDecimal(0),
            currencyRate = "1 TKN = 0.0001 USD",
            isWeb3Enabled = false,
            selectedWalletType = WalletTypeUiModel.Widget,
            features = CurrentlyAvailableFeatures.WidgetBuySendReceive,
            walletAddress = "0x1234567890",
        ),
        true,
        Preview1Callback1,
        Preview1Callback2,
        Preview1Callback3,
        false,
        false,
        Preview1Callback4,
        Preview1Callback5,
        Preview1Callback6,
    )
}
