/*
 * Fades the transfer content in or out with the visible flag, passing the amount, direction and
 * continue callbacks unchanged to TransferContent.
 */
package io.enabl3.android.transfer_ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import io.enabl3.android.transfer_ui.model.TransferScreenDataUiModel

@Composable
fun TransferContainer(
    visible: Boolean,
    data: TransferScreenDataUiModel?,
    onAmountChanged: (String) -> Unit,
    onDirectionChanged: () -> Unit,
    onContinueButtonClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // If data is null, the animated area stays empty even when visible is true, so nothing is
        // drawn until screen state exists.
        data?.let {
            TransferContent(
                data = it,
                onAmountChanged = onAmountChanged,
                onDirectionChanged = onDirectionChanged,
                onContinueButtonClick = onContinueButtonClick,
            )
        }
    }
}
