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

/**
 * Full-screen list with the transfer data first and the footer last; both callbacks go straight to
 * the footer.
 */
@Composable
internal fun ConfirmContent(
    data: TransferScreenDataUiModel,
    onConfirmButtonClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // remember keeps one arrangement instance across recompositions, so the LazyColumn is not
    // handed a new arrangement object on every recomposition.
    val arrangement = remember { LazyColumnVerticalArrangement() }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.backgroundColor),
        verticalArrangement = arrangement
    ) {
        // Fixed, distinct keys tie each item's saved state to its identity rather than its
        // position; keys must stay unique within this list or LazyColumn throws.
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
    ConfirmContent(
        data = TransferScreenDataUiModel(
            inputAmount = "200 TKN",
            requiredAmount = "100 TKN",
            tokenSymbol = "TKN",
            balance = "100",
            fee = "Transaction Fee: 0.25 TKN",
            balanceTypesEnabled = true,
            coinBalanceType = stringResource(id = R.string.balance_types_widget),
            tokenBalanceType = stringResource(id = R.string.balance_types_web3),
            coinIcon = R.drawable.wallet_icon,
            tokenIcon = R.drawable.language,
            showCoinBalanceInsteadOfToken = true,
            isSuccessfulLeap = true
        ),
        onConfirmButtonClick = { },
        onCancelClick = { }
    )
}

/**
 * Same data as the first preview except showCoinBalanceInsteadOfToken is false, so both branches
 * of that flag can be compared side by side.
 */
@Preview
@Composable
private fun ConfirmContentPreview2() {
    ConfirmContent(
        data = TransferScreenDataUiModel(
            inputAmount = "200 TKN",
            requiredAmount = "100 TKN",
            tokenSymbol = "TKN",
            balance = "100",
            fee = "Transaction Fee: 0.25 TKN",
            balanceTypesEnabled = true,
            coinBalanceType = stringResource(id = R.string.balance_types_widget),
            tokenBalanceType = stringResource(id = R.string.balance_types_web3),
            coinIcon = R.drawable.wallet_icon,
            tokenIcon = R.drawable.language,
            showCoinBalanceInsteadOfToken = false,
            isSuccessfulLeap = true
        ),
        onConfirmButtonClick = { },
        onCancelClick = { }
    )
}
