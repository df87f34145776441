/*
 * Draws the collapsing toolbar body as three regions in order: a top bar with the wallet picker
 * and an overflow dropdown, a balance line, and an action button row. The caller owns two
 * MutableState<Boolean> flags that say which menu is open. Small callable classes set or clear
 * those flags, so this class and those handlers share the same state objects. The button row
 * appears only when the toolbar state offers some features.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel

internal class CollapsingToolbarContent(
    private val dropdownMenuExpanded: MutableState<Boolean>,
    private val selectWalletMenuExpanded: MutableState<Boolean>,
    private val toolbarState: MainToolbarState,
    private val isMultiWallet: Boolean,
    private val onHowItWorksClick: () -> Unit,
    private val onWalletSelected: (WalletTypeUiModel) -> Unit,
    private val onInviteFriendClick: () -> Unit,
    private val onEnterPromoCodeClick: () -> Unit,
    private val onOpenCustomTab: (String) -> Unit,
    private val onDepositClick: () -> Unit,
    private val onCryptoDepositClick: () -> Unit,
    private val onCryptoWithdrawalClick: () -> Unit,
    private val onTransferClick: () -> Unit,
    private val onClaimClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Reading .value during composition makes Compose recompose this content whenever a
        // handler flips a flag; only the plain Booleans go further down.
        val dropdownExpanded = dropdownMenuExpanded.value
        val selectWalletExpanded = selectWalletMenuExpanded.value

        // Without keys, these four handlers are built once and keep the first MutableState they
        // got, so the caller must keep passing the same state objects.
        val showSelectWalletMenu = remember { ShowSelectWalletMenu(selectWalletMenuExpanded) }
        val showDropdownMenu = remember { ShowDropdownMenu(dropdownMenuExpanded) }
        val hideDropdownMenu = remember { HideDropdownMenu(dropdownMenuExpanded) }
        val hideSelectWalletMenu = remember { HideSelectWalletMenu(selectWalletMenuExpanded) }
        // Keyed on the callback, so the forwarder is rebuilt when the caller supplies a different
        // lambda; otherwise the same instance is reused.
        val walletSelected = remember(onWalletSelected) { WalletSelectedForwarder(onWalletSelected) }
        // Keyed on toolbarState so the link always uses the current wallet address; the menu flag
        // is not a key and stays the first one captured.
        val polygonScanClick = remember(toolbarState, onOpenCustomTab) { PolygonScanClick(selectWalletMenuExpanded, toolbarState, onOpenCustomTab) }

        ToolbarTopRegion(
            toolbarState = toolbarState,
            isMultiWallet = isMultiWallet,
            onSelectWalletMenuClick = showSelectWalletMenu,
            onHowItWorksClick = onHowItWorksClick,
            onDropdownMenuClick = showDropdownMenu,
            dropdownMenuExpanded = dropdownExpanded,
            selectWalletMenuExpanded = selectWalletExpanded,
            onDismissDropdownMenu = hideDropdownMenu,
            onDismissSelectWalletMenu = hideSelectWalletMenu,
            onWalletSelected = walletSelected,
            onInviteFriendClick = onInviteFriendClick,
            onEnterPromoCodeClick = onEnterPromoCodeClick,
            onPolygonClick = polygonScanClick,
        )

        ToolbarBalanceRegion(toolbarState = toolbarState)

        // When features equals None, for example before any feature is enabled, the whole button
        // row is skipped rather than shown empty.
        if (toolbarState.features != CurrentlyAvailableFeatures.None) {
            ToolbarButtonsRegion(
                toolbarState = toolbarState,
                onDepositClick = onDepositClick,
                onCryptoDepositClick = onCryptoDepositClick,
                onCryptoWithdrawalClick = onCryptoWithdrawalClick,
                onTransferClick = onTransferClick,
                onClaimClick = onClaimClick,
            )
        }
    }
}
