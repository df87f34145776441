/*
 * Confirm button of the withdrawal form. It is enabled only while data.applyButtonEnabled is true,
 * which the screen test expects to require an address and an amount above zero.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.cryptowithdrawal_ui.model.CryptoWithdrawalUiModel

@Composable
internal fun CryptoWithdrawalFooter(
    data: CryptoWithdrawalUiModel,
    onConfirmButtonClick: () -> Unit,
) {
    // The callback goes through ConfirmClickAction rather than straight to the button.
    RoundCornersButton(
        stringResource(R.string.common_buttons_confirm),
        Modifier.padding(16.dp),
        data.applyButtonEnabled,
        ConfirmClickAction(onConfirmButtonClick)
    )
}
