/*
 * Shows the main wallet screen: it fades in and out with the visible flag and, once data is
 * present, lays out the tabs with a toolbar drawn over them. In the default mode a toolbar height
 * range is derived from the hold balance, the available features and the selected wallet,
 * converted to pixels and used to build an ExitUntilCollapsedState. A nested scroll connection
 * built from that state, the list state and a coroutine scope is attached to the outer Box, and
 * the tabs are padded and shifted by the toolbar's current height plus offset. In app-check mode a
 * fixed-height toolbar is used and no nested scrolling is attached. A keyed effect rebuilds the
 * range, the state and the connection together when their inputs change.
 */
package io.enabl3.android.main_ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.common_presentation.utils.AppUtils
import io.enabl3.android.common_ui.utils.AppCheckMinToolbarHeight
import io.enabl3.android.common_ui.utils.getNestedScrollConnection
import io.enabl3.android.hold_ui.di.HoldScreenDependencies
import io.enabl3.android.main_presentation.viewmodel.MainScreenViewModel
import io.enabl3.android.main_ui.management.states.toolbar.scrollflags.ExitUntilCollapsedState
import io.enabl3.android.main_ui.model.MainScreenDataUiModel
import io.enabl3.android.main_ui.model.WalletTypeUiModel
import io.enabl3.android.main_ui.model.getMainToolbarHeightRange
import io.enabl3.android.main_ui.model.getMainToolbarState
import io.enabl3.android.main_ui.view.toolbar.AppCheckToolbar
import io.enabl3.android.main_ui.view.toolbar.CollapsingToolbar
import io.enabl3.android.transactions_ui.di.TransactionsScreenDependencies
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

const val FLOATING_ACTION_BUTTON_PADDING = 45

/**
 * Wraps the content in a fade animation; the animation runs from the visible flag alone, whatever
 * the data holds.
 */
@Composable
fun MainScreenContainer(
    viewModel: MainScreenViewModel,
    holdScreenDependencies: HoldScreenDependencies,
    transactionsScreenDependencies: TransactionsScreenDependencies,
    visible: Boolean,
    data: MainScreenDataUiModel?,
    onBalanceUpdated: (BigDecimal) -> Unit,
    onWalletSelected: (WalletTypeUiModel) -> Unit,
    onOpenCustomTab: (String) -> Unit,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // With null data the animated container has no content, so nothing appears until a model
        // arrives.
        data?.let {
            MainScreenContent(
                viewModel = viewModel,
                holdScreenDependencies = holdScreenDependencies,
                transactionsScreenDependencies = transactionsScreenDependencies,
                data = it,
                onWalletSelected = onWalletSelected,
                onOpenCustomTab = onOpenCustomTab,
                navController = navController,
                snackbarHostState = snackbarHostState,
                snackbarScope = snackbarScope,
            )
        }
    }
}

/**
 * The scope and list state default to remembered instances, so a caller can pass its own to share
 * them with other composables.
 */
@Composable
fun MainScreenContent(
    viewModel: MainScreenViewModel,
    holdScreenDependencies: HoldScreenDependencies,
    transactionsScreenDependencies: TransactionsScreenDependencies,
    data: MainScreenDataUiModel,
    onWalletSelected: (WalletTypeUiModel) -> Unit,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    lazyListState: LazyListState = rememberLazyListState(),
    onOpenCustomTab: (String) -> Unit,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    val context = LocalContext.current
    val localDensity = LocalDensity.current

    val columnBottomPadding = remember { mutableStateOf(0.dp) }

    // Recomputed whenever the data changes, so the effect below sizes the toolbar from the current
    // features.
    val mainToolbarFeatures = remember(data) {
        AppUtils.getCurrentlyAvailableFeatures(
            web3WalletCreated = data.hasWeb3Wallet,
            enabledFeatures = data.enabledFeatures,
            isWeb3Selected = data.selectedWalletTypeUiModel == WalletTypeUiModel.Web3,
        )
    }

    // Kept without keys, so it is computed only on first composition; later changes arrive when
    // the effect below writes new values. Example: a pair of 56.dp and 200.dp at density 2.0
    // becomes the range 112..400 px.
    val toolbarHeightRange = remember {
        with(localDensity) {
            Timber.d("mainToolbarFeatures: $mainToolbarFeatures")
            getMainToolbarHeightRange(
                holdBalance = data.holdBalance,
                currentlyAvailableFeatures = mainToolbarFeatures,
                selectedWalletTypeUiModel = data.selectedWalletTypeUiModel,
            ).also {
                Timber.d("toolbarHeightRange: $it")
                columnBottomPadding.value = it.first
            }.let {
                mutableStateOf(
                    IntRange(
                        start = it.first.roundToPx(),
                        endInclusive = it.second.roundToPx(),
                    )
                )
            }
        }
    }

    // The whole state object sits in mutable state, so swapping it in the effect recomposes
    // everything that reads it.
    val toolbarState = remember {
        mutableStateOf(
            ExitUntilCollapsedState(
                heightRange = toolbarHeightRange.value,
            ))
    }

    // The connection is built from the state object present at creation, so it has to be rebuilt
    // whenever that object is replaced.
    val nestedScrollConnection = remember {
        mutableStateOf(
            getNestedScrollConnection(
                toolbarState = toolbarState.value,
                currentListState = lazyListState,
                scope = coroutineScope,
            )
        )
    }

    // The part of the toolbar still on screen, in pixels. Example: with height 400 and offset -150
    // this is 250, so the tabs start 250 px down.
    val heightDifference = toolbarState.value.height + toolbarState.value.offset

    // Both the bottom padding and the downward shift use the same fixed amount, so the content
    // clears the fixed toolbar and its bottom edge stays inside the Box.
    val appCheckColumnModifier = Modifier
        .fillMaxSize()
        .padding(
            PaddingValues(bottom = AppCheckMinToolbarHeight + 16.dp)
        )
        .graphicsLayer {
            translationY = AppCheckMinToolbarHeight.toPx() + 16.dp.toPx()
        }

    // Pads the bottom by the visible toolbar height and shifts down by the same amount, so the
    // tabs sit below the toolbar without their bottom being pushed off screen. It is read again on
    // every recomposition, so it follows the toolbar as it collapses.
    val defaultColumnModifier = with(LocalDensity.current) {
        Modifier
            .fillMaxSize()
            .padding(
                PaddingValues(bottom = heightDifference.toDp())
            )
    }
        .graphicsLayer {
            translationY =
                heightDifference
        }

    val columnModifier = if (data.appCheck) appCheckColumnModifier else defaultColumnModifier

    // Built by joining the text form of each input, so a change in any of them yields a new key
    // and restarts the effect.
    val compositeHashKey = ("" +
            data.hasWeb3Wallet +
            data.enabledFeatures +
            data.selectedWalletTypeUiModel +
            data.holdBalance)

    // Recomputes the toolbar bounds whenever the data affecting its height changes.
    LaunchedEffect(
        key1 = compositeHashKey,
    ) {
        Timber.d("compositeHashKey has changed")
        // Reads mainToolbarFeatures, which is keyed on data, so the new range uses the current
        // features.
        toolbarHeightRange.value = with(localDensity) {
            getMainToolbarHeightRange(
                holdBalance = data.holdBalance,
                currentlyAvailableFeatures = mainToolbarFeatures,
                selectedWalletTypeUiModel = data.selectedWalletTypeUiModel,
            ).let {
                IntRange(
                    start = it.first.roundToPx(),
                    endInclusive = it.second.roundToPx(),
                )
            }
        }

        // The order matters: the range comes first, then the state built from it, then the
        // connection built from the new state. In any other order the connection would stay bound
        // to the old state object.
        toolbarState.value = ExitUntilCollapsedState(
            heightRange = toolbarHeightRange.value,
        )

        nestedScrollConnection.value = getNestedScrollConnection(
            toolbarState = toolbarState.value,
            currentListState = lazyListState,
            scope = coroutineScope,
        )
        // Runs on first composition and again on every key change, so the transactions view model
        // is entered each time the toolbar inputs change.
        transactionsScreenDependencies.viewModel.onEnter()
    }

    // Nested scrolling is attached only outside app-check mode, so list scrolling there never
    // moves the fixed toolbar.
    Box(
        modifier = if (data.appCheck) {
            Modifier
                .fillMaxSize()
        } else {
            Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection.value)
        },
        contentAlignment = Alignment.TopStart,
    ) {

        // The tabs are placed first in the Box, so the toolbar drawn after them overlays their top
        // edge.
        MainScreenTabs(
            modifier = columnModifier,
            toolbarHeight = toolbarState.value.height,
            viewModel = viewModel,
            data = data,
            holdScreenDependencies = holdScreenDependencies,
            transactionsScreenDependencies = transactionsScreenDependencies,
            lazyListState = lazyListState,
            navController = navController,
            snackbarHostState = snackbarHostState,
            snackbarScope = snackbarScope,
        )

        // App-check mode shows a fixed-height toolbar with the balance and token name; any other
        // mode shows the collapsing toolbar.
        when {
            data.appCheck -> {
                AppCheckToolbar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { AppCheckMinToolbarHeight }),
                    balance = data.balance,
                    tokenName = data.tokenName,
                )
            }
            else -> {
                // The height follows the state's height and the vertical shift follows its offset,
                // so collapsing shows as the toolbar sliding up. Each action callback forwards to
                // the matching view model method.
                CollapsingToolbar(
                    state = data.getMainToolbarState(
                        context = context,
                        toolbarState = toolbarState.value,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { toolbarState.value.height.toDp() })
                        .graphicsLayer {
                            translationY = toolbarState.value.offset
                        },
                    onActionViewHowItWorks = { viewModel.onActionViewHowItWorks() },
                    onWalletSelected = onWalletSelected,
                    onViewBankDepositAction = { viewModel.onViewDepositAction() },
                    onViewCryptoDepositAction = { viewModel.onViewCryptoDepositAction() },
                    onViewCryptoWithdrawalAction = { viewModel.onViewCryptoWithdrawalAction() },
                    onViewTransferAction = { viewModel.onViewTransferAction() },
                    onViewClaimAction = {
                        viewModel.onViewClaimAction()
                    },
                    onViewInviteFriend = { viewModel.onActionViewInviteFriend() },
                    onViewReferralCode = { viewModel.onActionEnterReferralCode() },
                    onOpenCustomTab = onOpenCustomTab,
                )
            }
        }
    }
}
