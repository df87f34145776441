/*
 * Builds the contents of a wallet-type dropdown: one row for WalletTypeUiModel.Widget and one for
 * WalletTypeUiModel.Web3, each showing an icon, a localized name and a selected flag derived from
 * selectedWalletType. The caller holds the selection state and passes it in, and a tap only
 * reports the row's type through onWalletSelected, so the highlighted row changes only when the
 * caller recomposes this content with a new selectedWalletType.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.SelectWalletColumnItem
import io.enabl3.android.main_ui.model.WalletTypeUiModel

// Selecting the wallet type that is already selected does not notify the callback.
@Composable
internal fun ColumnScope.SelectWalletDropDownMenuContent(
    selectedWalletType: WalletTypeUiModel,
    onWalletSelected: (WalletTypeUiModel) -> Unit
) {
    // Widget row; its clickable modifier, onItemClicked and the menu item's onClick all carry the
    // same guard, so every tap path yields either onWalletSelected(Widget) or nothing. For
    // example, with Web3 selected, tapping here reports Widget.
    DropdownMenuItem(
        text = {
            SelectWalletColumnItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { if (selectedWalletType != WalletTypeUiModel.Widget) onWalletSelected(WalletTypeUiModel.Widget) }
                    .padding(vertical = 6.dp),
                iconId = R.drawable.wallet_icon,
                itemName = stringResource(R.string.balance_types_widget),
                selected = selectedWalletType == WalletTypeUiModel.Widget,
                onItemClicked = { if (selectedWalletType != WalletTypeUiModel.Widget) onWalletSelected(WalletTypeUiModel.Widget) }
            )
        },
        onClick = { if (selectedWalletType != WalletTypeUiModel.Widget) onWalletSelected(WalletTypeUiModel.Widget) }
    )
    // Web3 row, mirroring the Widget row; with Widget selected a tap reports Web3, while with Web3
    // already selected all three handlers do nothing.
    DropdownMenuItem(
        text = {
            SelectWalletColumnItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { if (selectedWalletType != WalletTypeUiModel.Web3) onWalletSelected(WalletTypeUiModel.Web3) }
                    .padding(vertical = 6.dp),
                iconId = R.drawable.language,
                itemName = stringResource(R.string.balance_types_web3),
                selected = selectedWalletType == WalletTypeUiModel.Web3,
                onItemClicked = { if (selectedWalletType != WalletTypeUiModel.Web3) onWalletSelected(WalletTypeUiModel.Web3) }
            )
        },
        onClick = { if (selectedWalletType != WalletTypeUiModel.Web3) onWalletSelected(WalletTypeUiModel.Web3) }
    )
}
