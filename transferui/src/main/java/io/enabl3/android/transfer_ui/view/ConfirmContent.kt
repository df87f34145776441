/*
 * Lays out the transfer confirmation screen as a full-size scrolling list with two items: the
 * transfer details and a footer with confirm and cancel actions. ConfirmContent holds no state of
 * its own. It passes the data model to the details item and forwards both callbacks to the footer,
 * so the caller decides what confirming or cancelling does. Two previews render it with fixed
 * sample values that differ only in the transfer direction flag.
 */
package io.enabl3.android.transfer_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.transfer_ui.model.TransferScreenDataUiModel

@Composable
internal fun ConfirmContent(
    data: TransferScreenDataUiModel,
    onConfirmButtonClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // remember keeps a single arrangement instance across recompositions, so the LazyColumn
    // receives the same object each time instead of a freshly built one.
    val arrangement = remember { LazyColumnVerticalArrangement() }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.backgroundColor),
        verticalArrangement = arrangement
    ) {
        // The fixed keys "data" and "footer" give each item a stable identity, so any state
        // remembered inside an item stays with that item.
        item(key = "data") { ConfirmContentDataItem(data) }
        item(key = "footer") {
            ConfirmContentFooterItem(
                onCancelClick = onCancelClick,
                onConfirmButtonClick = onConfirmButtonClick
            )
        }
    }
}

@Preview
@Composable
private fun ConfirmContentPreview() {
    // This sample sets transferIn and confirmation to true. The titles come from stringResource,
    // which needs a composition; the @Composable preview function provides one.
    ConfirmContent(
        data = TransferScreenDataUiModel(
            widgetBalance = "200 TKN",
            web3Balance = "100 TKN",
            tokenName = "TKN",
            amount = "100",
            transactionFee = "Transaction Fee: 0.25 TKN",
            continueButtonEnabled = true,
            widgetTitle = stringResource(id = R.string.balance_types_widget),
            web3Title = stringResource(id = R.string.balance_types_web3),
            widgetIconResId = R.drawable.wallet_icon,
            web3IconResId = R.drawable.language,
            transferIn = true,
            confirmation = true
        ),
        onConfirmButtonClick = { },
        onCancelClick = { }
    )
}

/**
 * Same data as the first preview except transferIn is false, so both branches
 * of that flag can be compared side by side.
 */
@Preview
@Composable
private fun ConfirmContentTransferOutPreview() {
    ConfirmContent(
        data = TransferScreenDataUiModel(
            widgetBalance = "200 TKN",
            web3Balance = "100 TKN",
            tokenName = "TKN",
            amount = "100",
            transactionFee = "Transaction Fee: 0.25 TKN",
            continueButtonEnabled = true,
            widgetTitle = stringResource(id = R.string.balance_types_widget),
            web3Title = stringResource(id = R.string.balance_types_web3),
            widgetIconResId = R.drawable.wallet_icon,
            web3IconResId = R.drawable.language,
            transferIn = false,
            confirmation = true
        ),
        onConfirmButtonClick = { },
        onCancelClick = { }
    )
}
