/*
 * Shows the withdrawal's wallet address in an outlined text field and passes each edit to
 * onWalletChanged.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.OutlineTextField
import io.enabl3.android.cryptowithdrawal_ui.model.CryptoWithdrawalUiModel

/**
 * The field keeps no text of its own, so typed text shows only once the caller puts it back into
 * data.walletAddress.
 */
@Composable
internal fun CryptoWithdrawalAddressField(
    data: CryptoWithdrawalUiModel,
    onWalletChanged: (String) -> Unit,
) {
        // Padding comes before fillMaxWidth, so the field fills the width left inside the 16dp
        // side margins.
        OutlineTextField(
            text = data.walletAddress,
            label = stringResource(id = R.string.common_labels_wallet_address),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            suffix = "",
            onTextChanged = { onWalletChanged(it) },
        )
}
