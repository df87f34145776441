/*
 * Top of the withdrawal form: the network name with its icon, under a network-name heading.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.CryptoColumnItem
import io.enabl3.android.cryptowithdrawal_ui.model.CryptoWithdrawalUiModel

@Composable
internal fun CryptoWithdrawalHeader(
    data: CryptoWithdrawalUiModel,
) {
        // Only top padding is set. The value gets Color.Unspecified instead of a theme color, and
        // the icon is a resource id taken from the UI model.
        CryptoColumnItem(
            heading = stringResource(id = R.string.common_labels_network_name),
            icon = data.networkIconResId,
            value = data.networkName,
            modifier = Modifier.padding(top = 16.dp),
            valueColor = Color.Unspecified,
        )
}
