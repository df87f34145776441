package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel

import java.math.BigDecimal

/**
 * Positional arguments must match ToolbarTopRegion's parameter order, or flags and callbacks swap
 * without error. Same state as ToolbarTopRegionPreview1 except a bare "0x" wallet address, with
 * false passed second.
 */
@Preview
@Composable
fun ToolbarTopRegionPreview2() {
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
            walletAddress = "0x",
        ),
        false,
        Preview2Callback1,
        Preview2Callback2,
        Preview2Callback3,
        false,
        false,
        Preview2Callback4,
        Preview2Callback5,
        Preview2Callback6,
    )
}
