/*
 * Renders the withdrawal amount as a full-width outlined number field. It takes its text from the
 * model's amount and shows the token name as a suffix. Each edit is reported to the caller rather
 * than stored here.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.OutlineNumberField
import io.enabl3.android.cryptowithdrawal_ui.model.CryptoWithdrawalUiModel

@Composable
internal fun CryptoWithdrawalAmountField(
    data: CryptoWithdrawalUiModel,
    onAmountChanged: (String) -> Unit,
) {
        OutlineNumberField(
            text = data.amount,
            label = stringResource(id = R.string.common_labels_amount),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            suffix = data.tokenName,
            onTextChanged = { onAmountChanged(it) },
        )
}
