package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel
import timber.log.Timber

/**
 * The main screen's toolbar. It owns the open state of its two menus; what does not fit the
 * current (collapsing) height is clipped.
 */
@Composable
fun CollapsingToolbar(
    state: MainToolbarState,
    modifier: Modifier,
    onActionViewHowItWorks: () -> Unit,
    onWalletSelected: (WalletTypeUiModel) -> Unit,
    onViewBankDepositAction: () -> Unit,
    onViewCryptoDepositAction: () -> Unit,
    onViewCryptoWithdrawalAction: () -> Unit,
    onViewTransferAction: () -> Unit,
    onViewClaimAction: () -> Unit,
    onViewInviteFriend: () -> Unit,
    onViewReferralCode: () -> Unit,
    onOpenCustomTab: (String) -> Unit,
) {
    val dropdownMenuExpanded = remember { mutableStateOf(false) }
    val selectWalletMenuExpanded = remember { mutableStateOf(false) }

    Column(modifier = modifier.background(AppTheme.colors.blockBackgroundColor).clipToBounds()) {
        // Reading both values here subscribes this composable, so toggling either menu recomposes
        // it.
        val dropdownExpanded = dropdownMenuExpanded.value
        val selectWalletExpanded = selectWalletMenuExpanded.value

        // These remember calls have no keys, so they keep the first MutableState instances seen,
        // which are the ones remembered above.
        val showSelectWalletMenu = remember { { selectWalletMenuExpanded.value = true } }
        val showDropdownMenu = remember { { dropdownMenuExpanded.value = true } }
        val hideDropdownMenu = remember { { dropdownMenuExpanded.value = false } }
        val hideSelectWalletMenu = remember { { selectWalletMenuExpanded.value = false } }
        // Keyed so that a new callback or toolbar state builds a new handler rather than reusing
        // one built from old values.
        val walletSelected = remember(onWalletSelected) { { walletType: WalletTypeUiModel -> onWalletSelected(walletType) } }
        val polygonScanClick = remember(state, onOpenCustomTab) {
            {
                // Closes the wallet menu before opening the explorer page.
                selectWalletMenuExpanded.value = false
                Timber.d("onPolygonClick: ${state.walletAddress}")
                onOpenCustomTab("https://polygonscan.com/address/${state.walletAddress}")
            }
        }

        ToolbarTopRegion(
            toolbarState = state,
            isMultiWallet = state.isWeb3Enabled,
            onSelectWalletMenuClick = showSelectWalletMenu,
            onHowItWorksClick = onActionViewHowItWorks,
            onDropdownMenuClick = showDropdownMenu,
            dropdownMenuExpanded = dropdownExpanded,
            selectWalletMenuExpanded = selectWalletExpanded,
            onDismissDropdownMenu = hideDropdownMenu,
            onDismissSelectWalletMenu = hideSelectWalletMenu,
            onWalletSelected = walletSelected,
            onInviteFriendClick = onViewInviteFriend,
            onEnterPromoCodeClick = onViewReferralCode,
            onPolygonClick = polygonScanClick,
        )

        ToolbarBalanceRegion(toolbarState = state)

        // When no features are available, the whole button row is left out.
        if (state.features != CurrentlyAvailableFeatures.None) {
            ToolbarButtonsRegion(
                toolbarState = state,
                onDepositClick = onViewBankDepositAction,
                onCryptoDepositClick = onViewCryptoDepositAction,
                onCryptoWithdrawalClick = onViewCryptoWithdrawalAction,
                onTransferClick = onViewTransferAction,
                onClaimClick = onViewClaimAction,
            )
        }
    }
}
