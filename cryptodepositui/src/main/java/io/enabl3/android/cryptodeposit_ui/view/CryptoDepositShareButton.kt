/*
 * Draws the deposit screen's share action as a rounded button with the common share label and 16dp
 * side padding.
 */
package io.enabl3.android.cryptodeposit_ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.RoundCornersButton

/**
 * The share button under the address.
 */
@Composable
fun CryptoDepositShareButton(onClick: () -> Unit) {
    // No enabled flag is passed here, unlike the continue and create buttons.
    RoundCornersButton(stringResource(R.string.common_buttons_share), Modifier.padding(horizontal = 16.dp), onClick)
}
