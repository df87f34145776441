/*
 * Lays out the wallet label on the left, with its switch menu, and the overflow button on the
 * right, with its menu. The label takes the free width. The caller owns the open flags and every
 * action: this function only reports clicks and dismissals, and shows each menu while its flag is
 * true. The label, the wallet menu and the overflow menu all follow the selected wallet type,
 * which falls back to Widget when no toolbar state is given.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel

/**
 * The toolbar's top row: the selected wallet (a menu to switch it when isMultiWallet) and the
 * overflow menu. Choosing the other wallet closes the wallet menu before it is passed on.
 */
@Composable
fun ToolbarTopRegion(
    toolbarState: MainToolbarState?,
    isMultiWallet: Boolean,
    onSelectWalletMenuClick: () -> Unit,
    onHowItWorksClick: () -> Unit,
    onDropdownMenuClick: () -> Unit,
    dropdownMenuExpanded: Boolean,
    selectWalletMenuExpanded: Boolean,
    onDismissDropdownMenu: () -> Unit,
    onDismissSelectWalletMenu: () -> Unit,
    onWalletSelected: (WalletTypeUiModel) -> Unit,
    onInviteFriendClick: () -> Unit = {},
    onEnterPromoCodeClick: () -> Unit = {},
    onPolygonClick: () -> Unit = {},
) {
    // A null state counts as Widget, so it shows the Widget label and the overflow menu with
    // isWeb3 false.
    val selectedWalletType = toolbarState?.selectedWalletType ?: WalletTypeUiModel.Widget
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the overflow button leaves, which pushes the
        // button to the end. The wallet menu sits in this Box, so it anchors to the label area.
        Box(modifier = Modifier.weight(1f)) {
            // Without multiple wallets, the label is plain text with no arrow, and tapping it does
            // nothing.
            Row(
                modifier = if (isMultiWallet) Modifier.clickable(onClick = onSelectWalletMenuClick) else Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Any type other than Web3 shows the Widget label.
                Text(
                    text = stringResource(
                        if (selectedWalletType == WalletTypeUiModel.Web3) R.string.balance_types_web3 else R.string.balance_types_widget
                    ),
                    color = AppTheme.colors.textColor,
                    style = AppTheme.typography.titleSmall,
                )
                if (isMultiWallet) Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = AppTheme.colors.textColor)
            }
            // Dismissal is only reported. The menu closes when the caller sets
            // selectWalletMenuExpanded back to false.
            DropdownMenu(expanded = selectWalletMenuExpanded, onDismissRequest = onDismissSelectWalletMenu) {
                SelectWalletDropDownMenuContent(selectedWalletType) {
                    onDismissSelectWalletMenu()
                    onWalletSelected(it)
                }
            }
        }
        // This Box anchors ToolbarDropDownMenu to the overflow button.
        Box {
            IconButton(onClick = onDropdownMenuClick) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.main_menu), tint = AppTheme.colors.textColor)
            }
            // The overflow menu gets its Web3 flag from the selected type. If the caller leaves
            // out onPolygonClick or the invite and promo-code callbacks, they default to doing
            // nothing.
            ToolbarDropDownMenu(
                isWeb3 = selectedWalletType == WalletTypeUiModel.Web3,
                expanded = dropdownMenuExpanded,
                onHowItWorksClick = onHowItWorksClick,
                onPolygonClick = onPolygonClick,
                onInviteFriendClick = onInviteFriendClick,
                onEnterPromoCodeClick = onEnterPromoCodeClick,
                onDismissRequest = onDismissDropdownMenu,
            )
        }
    }
}
