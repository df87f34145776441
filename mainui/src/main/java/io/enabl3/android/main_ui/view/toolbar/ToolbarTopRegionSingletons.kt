/*
 * Holds three fixed composable lambdas, each calling ToolbarTopRegion with constant arguments and
 * empty callbacks. Each lambda is created once as a property of the object. They differ only in
 * the first argument, which is null or a filled MainToolbarState, and in the sixth boolean.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.Composable
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel
import java.math.BigDecimal

// Sample content for the toolbar top region
internal object ToolbarTopRegionSingletons {
    /**
     * Passes a null state with the sixth boolean true; this is the only variant with that flag
     * set.
     */
    val lambda1 = @Composable {
        ToolbarTopRegion(
            null,
            true,
            {},
            {},
            {},
            true,
            false,
            {},
            {},
            {},
        )
    }
    /**
     * Same as lambda1 except that the sixth boolean is false.
     */
    val lambda2 = @Composable {
        ToolbarTopRegion(
            null,
            true,
            {},
            {},
            {},
            false,
            false,
            {},
            {},
            {},
        )
    }
    /**
     * This is the only variant with a non-null state: amounts 1500 and 0, the Web3 wallet type and
     * the Web3SendReceiveTransfer feature. The remaining arguments match lambda2.
     */
    val lambda3 = @Composable {
        ToolbarTopRegion(
            MainToolbarState(
                1.0f,
                "TKN",
                BigDecimal(1500),
                BigDecimal(0),
                "1 TKN = 0.0001 USD",
                true,
                WalletTypeUiModel.Web3,
                CurrentlyAvailableFeatures.Web3SendReceiveTransfer,
                "0x",
            ),
            true,
            {},
            {},
            {},
            false,
            false,
            {},
            {},
            {},
        )
    }
}
