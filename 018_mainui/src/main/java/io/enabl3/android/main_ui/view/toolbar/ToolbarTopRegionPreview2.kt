package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel

import java.math.BigDecimal

/**
 * Positional arguments must match ToolbarTopRegion's parameter order, or flags and callbacks swap
 * without error. Same state as ToolbarTopRegionPreview1 except a bare "0x" image string, with
 * false passed second.
 */
@Preview
@Composable
fun ToolbarTopRegionPreview2() {
    // The trailing optional parameters keep their defaults.
    ToolbarTopRegion(
        MainToolbarState(
            fiatExchangeRate = 1f,
            fiatTickerSymbol = "TKN",
            fiatValue = BigDecimal(1500),
            tokenValue = BigDecimal(0),
            tokenTickerRate = "1 TKN = 0.0001 USD",
            isTokenBalanceRefreshing = false,
            walletType = WalletTypeUiModel.Widget,
            widgetName = CurrentlyAvailableFeatures.WidgetBuySendReceive,
            darkSkullBase64ImageData = "0x",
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
