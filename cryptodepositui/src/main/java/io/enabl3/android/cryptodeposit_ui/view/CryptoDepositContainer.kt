/*
 * Renders the crypto deposit screen as a full-size lazy list with three fixed items: the network
 * name row, the copyable wallet address row and a share button. Copying the address to the
 * clipboard and showing its toast happen entirely here. Sharing is only passed on to the caller
 * through onShareClick, so this code does no sharing of its own.
 */
package io.enabl3.android.cryptodeposit_ui.view

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.CryptoColumnItem
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.cryptodeposit_ui.model.CryptoDepositUiModel

@Composable
fun CryptoDepositContainer(
    data: CryptoDepositUiModel,
    onShareClick: () -> Unit
) {

    // Both composition locals are read here during composition and then captured by the click
    // lambda below, since a composition local cannot be read inside a plain click callback.
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    val context: Context = LocalContext.current

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundColor),
        verticalArrangement = remember {
            LazyColumnVerticalArrangement()
        }
    ) {
        // The constant keys 0, 1 and 2 give each item a stable identity and must stay unique
        // within this list.
        item(key = 0) {
            // Transparent 16 dp dividers act only as vertical spacing around the rows.
            HorizontalDivider(
                thickness = 16.dp,
                color = Color.Transparent
            )
            CryptoColumnItem(
                heading = stringResource(R.string.common_labels_network_name),
                icon = R.drawable.polygon_ic,
                value = data.networkName
            )
            HorizontalDivider(
                thickness = 16.dp,
                color = Color.Transparent
            )
        }

        item(key = 1) {
            // Tapping this row copies the walletAddress of the data from the latest composition
            // and confirms it with a short toast.
            CryptoColumnItem(
                heading = stringResource(R.string.common_labels_wallet_address),
                icon = R.drawable.crypto_wallet,
                value = data.walletAddress,
                isCopyable = true,
                clickListener = {
                    clipboardManager.setText(AnnotatedString(data.walletAddress))
                    Toast.makeText(
                        context,
                        context.getString(R.string.copied_to_clipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
            HorizontalDivider(
                thickness = 16.dp,
                color = Color.Transparent
            )
        }

        item(key = 2) {
            CryptoDepositShareButton {
                onShareClick()
            }
        }
    }
}

@Preview
@Composable
private fun CryptoDepositContainerPreview() {
    // The empty trailing lambda is onShareClick, so tapping share in the preview does nothing.
    CryptoDepositContainer(
        data = CryptoDepositUiModel(
            networkName = "Polygon",
            walletAddress = "0x1234567890"
        )
    ) {}
}
