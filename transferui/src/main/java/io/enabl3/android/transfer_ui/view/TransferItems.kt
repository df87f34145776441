/*
 * Compose pieces of the transfer screen: the amount form with its fee line, the Continue footer,
 * and the confirmation's summary with Confirm and Cancel buttons. Each piece reads only
 * TransferScreenDataUiModel and reports user input through the callbacks it is given, so all state
 * changes stay with the caller.
 */
package io.enabl3.android.transfer_ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.OutlineNumberField
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.transfer_ui.model.TransferScreenDataUiModel

@Composable
internal fun TransferInputContent(data: TransferScreenDataUiModel, onAmountChanged: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        OutlineNumberField(
            text = data.amount,
            label = stringResource(R.string.common_labels_amount),
            modifier = Modifier.fillMaxWidth(),
            suffix = data.tokenName,
            onTextChanged = onAmountChanged,
        )
        // The fee text is shown exactly as the ui model gives it, for example "Transaction fee:
        // 1.0000 DEMO".
        Text(data.transactionFee, Modifier.padding(top = 8.dp), color = AppTheme.colors.textColor)
    }
}

@Composable
internal fun TransferFooterContent(data: TransferScreenDataUiModel, onContinueButtonClick: () -> Unit) {
    // Continue's enabled state comes from data.continueButtonEnabled, which is worked out before
    // the ui model reaches this view.
    RoundCornersButton(stringResource(R.string.common_buttons_continue), Modifier.padding(16.dp), data.continueButtonEnabled, onContinueButtonClick)
}

/**
 * What the confirmation is for: the direction, the amount and the fee.
 */
@Composable
internal fun ConfirmContentDataItem(data: TransferScreenDataUiModel) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            stringResource(if (data.transferIn) R.string.from_web3_to_widget else R.string.from_widget_to_web3),
            color = AppTheme.colors.textColor,
            style = AppTheme.typography.titleMedium
        )
        // Joins the label, the amount and the token name, for example "Amount: 100 DEMO".
        Text("${stringResource(R.string.common_labels_amount)}: ${data.amount} ${data.tokenName}", Modifier.padding(top = 8.dp), color = AppTheme.colors.textColor)
        Text(data.transactionFee, Modifier.padding(top = 8.dp), color = AppTheme.colors.textColor)
    }
}

@Composable
internal fun ConfirmContentFooterItem(onCancelClick: () -> Unit, onConfirmButtonClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Unlike Continue, Confirm is given no enabled flag.
        RoundCornersButton(stringResource(R.string.common_buttons_confirm), Modifier, onConfirmButtonClick)
        TextButton(onClick = onCancelClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.cancel), color = AppTheme.colors.textColor)
        }
    }
}
