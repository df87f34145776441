/*
 * Builds the toolbar's frame and passes everything to CollapsingToolbarContent, whose result is
 * invoked at once inside the column. The two menu flags live here as MutableState objects passed
 * by reference, so the content can both read and change them. The flags survive recomposition of
 * this function. Callbacks are renamed on the way through: for example, onViewReferralCode becomes
 * onEnterPromoCodeClick.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.main_ui.model.MainToolbarState
import io.enabl3.android.main_ui.model.WalletTypeUiModel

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
    // remember has no key, so both flags reset only when the toolbar leaves composition. They are
    // not saved across configuration changes.
    val dropdownMenuExpanded = remember { mutableStateOf(false) }
    val selectWalletMenuExpanded = remember { mutableStateOf(false) }

    // clipToBounds stops content taller than the current height from drawing outside the toolbar
    // while it collapses.
    Column(modifier = modifier.background(AppTheme.colors.blockBackgroundColor).clipToBounds()) {
        // isMultiWallet comes from isWeb3Enabled, which getMainToolbarState sets when the enabled
        // features contain WEB3.
        CollapsingToolbarContent(
            dropdownMenuExpanded = dropdownMenuExpanded,
            selectWalletMenuExpanded = selectWalletMenuExpanded,
            toolbarState = state,
            isMultiWallet = state.isWeb3Enabled,
            onHowItWorksClick = onActionViewHowItWorks,
            onWalletSelected = onWalletSelected,
            onInviteFriendClick = onViewInviteFriend,
            onEnterPromoCodeClick = onViewReferralCode,
            onOpenCustomTab = onOpenCustomTab,
            onDepositClick = onViewBankDepositAction,
            onCryptoDepositClick = onViewCryptoDepositAction,
            onCryptoWithdrawalClick = onViewCryptoWithdrawalAction,
            onTransferClick = onViewTransferAction,
            onClaimClick = onViewClaimAction,
        )()
    }
}
