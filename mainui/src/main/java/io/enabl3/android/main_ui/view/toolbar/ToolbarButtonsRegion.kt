/*
 * Turns the single feature value into a set of buttons. Each if tests the value against the
 * feature cases that include that action, so WidgetBuySendReceive shows buy, receive and send, in
 * that order. A value matched by no test, such as None, gives an empty row that still keeps its
 * padding. The whole row's alpha is the toolbar progress: at 0.5 the buttons are half faded, and
 * at 0 they are invisible but still laid out.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures.Web3SendReceiveTransfer
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures.Web3Transfer
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures.WidgetBuy
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures.WidgetBuyClaim
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures.WidgetBuySendReceive
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures.WidgetClaim
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures.WidgetSendReceive
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.RoundIconButton
import io.enabl3.android.main_ui.model.MainToolbarState

/**
 * The action buttons the features allow: buy (deposit), receive (crypto deposit), send (crypto
 * withdrawal), transfer (Web3 to the app wallet) and claim (the app wallet to Web3). They fade out
 * as the toolbar collapses.
 */
@Composable
fun ToolbarButtonsRegion(
    toolbarState: MainToolbarState,
    onDepositClick: () -> Unit,
    onCryptoDepositClick: () -> Unit,
    onCryptoWithdrawalClick: () -> Unit,
    onTransferClick: () -> Unit,
    onClaimClick: () -> Unit,
) {
    val features = toolbarState.features
    // Three feature cases share receive and send, so the test is computed once and both buttons
    // appear or disappear together.
    val sendReceive = features == WidgetBuySendReceive || features == WidgetSendReceive || features == Web3SendReceiveTransfer
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .alpha(toolbarState.progress),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Buy appears only for the three Widget cases that include it; no Web3 case shows it.
        if (features == WidgetBuy || features == WidgetBuyClaim || features == WidgetBuySendReceive) {
            ToolbarButton(R.drawable.buy_icon, R.string.main_buttons_buy, onDepositClick)
        }
        if (sendReceive) {
            ToolbarButton(R.drawable.receive_icon, R.string.main_buttons_receive, onCryptoDepositClick)
            ToolbarButton(R.drawable.send_icon, R.string.main_buttons_send, onCryptoWithdrawalClick)
        }
        // Transfer is shown only for the two Web3 cases. With Web3SendReceiveTransfer it comes
        // after receive and send.
        if (features == Web3Transfer || features == Web3SendReceiveTransfer) {
            ToolbarButton(R.drawable.transfer_icon, R.string.main_buttons_transfer, onTransferClick)
        }
        // Claim is shown only for the two Widget cases that include it.
        if (features == WidgetClaim || features == WidgetBuyClaim) {
            ToolbarButton(R.drawable.claim_token, R.string.main_buttons_claim, onClaimClick)
        }
    }
}

/**
 * Both the column and RoundIconButton get the same onClick, so tapping either the label or the
 * icon runs the same action.
 */
@Composable
private fun ToolbarButton(iconRes: Int, labelRes: Int, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        RoundIconButton(Modifier, iconRes, onClick)
        Text(stringResource(labelRes), color = AppTheme.colors.textColor, style = AppTheme.typography.labelMedium)
    }
}
