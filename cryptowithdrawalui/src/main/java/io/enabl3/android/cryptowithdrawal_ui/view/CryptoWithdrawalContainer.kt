/*
 * Shows the crypto withdrawal screen as a fading, keyed lazy column. CryptoWithdrawalContainer
 * checks visibility and a non-null model, then passes the model and three callbacks to
 * CryptoWithdrawalContent. CryptoWithdrawalContent lays out the header, address field, amount
 * field, fee and footer in that order. Each row gets the same model, and edits and the confirm tap
 * go back up only through the callbacks. Two previews render the screen with sample models.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.common_ui.utils.Keyboard
import io.enabl3.android.common_ui.utils.keyboardAsState
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.cryptowithdrawal_ui.model.CryptoWithdrawalUiModel
import kotlinx.coroutines.launch

@Composable
internal fun CryptoWithdrawalContainer(
    visible: Boolean,
    data: CryptoWithdrawalUiModel?,
    onAmountChanged: (String) -> Unit,
    onWalletChanged: (String) -> Unit,
    onConfirmButtonClick: () -> Unit,
) {
    // The content fades in and out when visible changes, and it stays composed until the exit fade
    // finishes.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // With a null model the animated block draws nothing, so the container can be visible but
        // empty until data arrives.
        if (data != null)
            CryptoWithdrawalContent(
                data = data,
                onAmountChanged = onAmountChanged,
                onWalletChanged = onWalletChanged,
                onConfirmButtonClick = onConfirmButtonClick
            )
    }
}

@Composable
fun CryptoWithdrawalContent(
    data: CryptoWithdrawalUiModel,
    onAmountChanged: (String) -> Unit,
    onWalletChanged: (String) -> Unit,
    onConfirmButtonClick: () -> Unit,
) {
    // The list state is remembered across recompositions so the keyboard effect below can scroll
    // the same list.
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val isKeyboardOpen by keyboardAsState()
    // Bring the footer with the confirm button into view whenever the keyboard gets opened
    LaunchedEffect(key1 = isKeyboardOpen, block = {
        if (isKeyboardOpen == Keyboard.Opened)
            coroutineScope.launch {
                // The scroll runs in the remembered composition scope, not the effect's own scope,
                // so the effect restarting when the keyboard closes does not cancel a scroll
                // already started.
                scrollAfterDelay(lazyListState)
            }
    })
    val arrangement = remember { LazyColumnVerticalArrangement() }
    // imePadding shrinks the list's viewport by the keyboard height, which leaves room to scroll
    // the footer above the keyboard.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundColor)
            .imePadding(),
        state = lazyListState,
        verticalArrangement = arrangement
    ) {
        // Fixed keys keep each row's identity, so Compose keeps item state and the scroll anchor
        // across recompositions.
        item(key = "header") {
            CryptoWithdrawalHeader(data = data)
        }

        // The address field is placed before the amount field.
        item(key = "first_field") {
            CryptoWithdrawalAddressField(data = data, onWalletChanged = onWalletChanged)
        }
        item(key = "second_field") {
            CryptoWithdrawalAmountField(data = data, onAmountChanged = onAmountChanged)
        }
        item(key = "fee") {
            CryptoWithdrawalFee(data = data)
        }

        item(key = "footer") {
            CryptoWithdrawalFooter(
                data = data,
                onConfirmButtonClick = onConfirmButtonClick
            )
        }
    }
}


@Preview
@Composable
private fun CryptoWithdrawalContentPreview() {
    SdkTheme {
        CryptoWithdrawalContent(
            data = CryptoWithdrawalPreviewData.generateObject(),
            onAmountChanged = {},
            onWalletChanged = {},
            onConfirmButtonClick = {}
        )
    }
}

@Preview
@Composable
private fun CryptoWithdrawalContentWithErrorPreview() {
    SdkTheme {
        CryptoWithdrawalContent(
            data = CryptoWithdrawalPreviewData.generateObjectWithError(),
            onAmountChanged = {},
            onWalletChanged = {},
            onConfirmButtonClick = {}
        )
    }
}

/** Sample data of the previews. */
private object CryptoWithdrawalPreviewData {
    fun generateObject() = CryptoWithdrawalUiModel("0x52908400098527886e0f7030069857d2e4169ee7", "Polygon Mainnet", R.drawable.polygon_ic, "100", "TKN", "2.0000", true)
    /**
     * Blank first and fourth arguments and a false last argument give the error-state preview its
     * input.
     */
    fun generateObjectWithError() = CryptoWithdrawalUiModel("", "Polygon Mainnet", R.drawable.polygon_ic, "", "TKN", "0.0000", false)
}
