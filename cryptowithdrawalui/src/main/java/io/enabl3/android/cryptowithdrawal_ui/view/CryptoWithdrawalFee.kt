/*
 * Renders the fee line of the withdrawal form from an already formatted UI model.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.cryptowithdrawal_ui.model.CryptoWithdrawalUiModel

/**
 * Shows the fee as one line built from the transaction_fee_s resource with a single argument.
 */
@Composable
internal fun CryptoWithdrawalFee(
    data: CryptoWithdrawalUiModel,
) {
        // The argument joins fee and token name with a space, e.g. "2.0000 DEMO", which the
        // resource turns into "Transaction fee: 2.0000 DEMO" in the tests. No rounding happens
        // here. Padding has no bottom value, so spacing below depends on the next item.
        Text(
            text = stringResource(
                id = R.string.transaction_fee_s,
                "${data.transactionFee} ${data.tokenName}",
            ),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                )
                .fillMaxWidth(),
            color = AppTheme.colors.textColor,
            style = AppTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.W400,
            )
        )
}
