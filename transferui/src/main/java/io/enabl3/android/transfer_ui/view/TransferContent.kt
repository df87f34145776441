/*
 * Renders the transfer screen as a scrolling list with three items: the wallet-direction view, the
 * amount input and the footer. The screen data flows down from one TransferScreenDataUiModel, and
 * user actions go back up through the three callbacks. Whenever the keyboard opens, the list waits
 * briefly and then scrolls to the footer.
 */
package io.enabl3.android.transfer_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.utils.Keyboard
import io.enabl3.android.common_ui.utils.keyboardAsState
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.transfer_ui.model.TransferScreenDataUiModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
internal fun TransferContent(
    data: TransferScreenDataUiModel,
    onAmountChanged: (String) -> Unit,
    onDirectionChanged: () -> Unit,
    onContinueButtonClick: () -> Unit
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Delegated state, so a keyboard change recomposes this function and restarts the effect
    // below.
    val isKeyboardOpen by keyboardAsState()


    // Reruns on every keyboard state change, but only Opened triggers a scroll; closing the
    // keyboard does nothing.
    LaunchedEffect(key1 = isKeyboardOpen,) {
        // Once the keyboard is open, scroll down to the footer item
        if (isKeyboardOpen == Keyboard.Opened) {
            // Runs in the composable's own scope, not the effect's, so restarting the effect does
            // not cancel a pending scroll.
            coroutineScope.launch {
                delay(200)
                // Index 2 is the "footer" item, the third one declared below; adding or reordering
                // items means updating this index.
                lazyListState.animateScrollToItem(2)
            }
        }
    }

    // Remembered so recompositions reuse the same arrangement instance.
    val arrangement = remember { LazyColumnVerticalArrangement() }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundColor)
            .imePadding(),
        state = lazyListState,
        verticalArrangement = arrangement
    ) {

        item(key = "transferView") {
            Timber.d("TransferContent: ${data.transferIn}")
            // transferIn picks the direction: when true, funds go from the web3 wallet to the
            // widget wallet; when false, the two sides swap.
            TransferView(
                fromWallet = if (data.transferIn) data.web3Title else data.widgetTitle,
                fromWalletBalance = if (data.transferIn) data.web3Balance else data.widgetBalance,
                toWallet = if (data.transferIn) data.widgetTitle else data.web3Title,
                toWalletBalance = if (data.transferIn) data.widgetBalance else data.web3Balance,
                onDirectionChange = onDirectionChanged
            )
        }

        item(key = "input") {
            TransferInputContent(
                data = data,
                onAmountChanged = onAmountChanged
            )

        }

        item(key = "footer") {
            TransferFooterContent(
                data = data,
                onContinueButtonClick = onContinueButtonClick
            )
        }
    }
}

/**
 * Sample data for the design preview only.
 */
@Preview
@Composable
private fun TransferContentPreview() {
    TransferContent(
        data = TransferScreenDataUiModel(
            "200 TKN",
            "100 TKN",
            "TKN",
            "100",
            "Transaction Fee: 0.25 TKN",
            true,
            stringResource(id = R.string.balance_types_widget),
            stringResource(id = R.string.balance_types_web3),
            R.drawable.widget,
            R.drawable.web3,
            false,
            false
        ),
        onAmountChanged = {},
        onDirectionChanged = {},
        onContinueButtonClick = {}
    )
}
