package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel

import java.math.BigDecimal

/**
 * Arguments after the state are positional, so they must follow ToolbarTopRegion's parameter
 * order. Differs from ToolbarTopRegionPreview2 only in passing true second and in the image data
 * string.
 */
@Preview
@Composable
fun ToolbarTopRegionPreview1() {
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
            darkSkullBase64ImageData = "0x1234567890",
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
