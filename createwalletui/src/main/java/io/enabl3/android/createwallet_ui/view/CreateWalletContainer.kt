/*
 * Fades the wallet-creation screen in and out, and draws it only once seed phrase data exists. All
 * five click callbacks pass unchanged to CreateWalletContent, which sits inside KeyboardAware.
 */
package io.enabl3.android.createwallet_ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import io.enabl3.android.common_ui.widget.KeyboardAware
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel

@Composable
fun CreateWalletContainer(
    visible: Boolean,
    data: SeedPhraseScreenUiModel?,
    onNextStepClick: () -> Unit,
    onShowSeedPhraseClick: () -> Unit,
    onCancelClick: () -> Unit,
    onCreateWalletClick: () -> Unit,
    onCopyClick: () -> Unit,
) {

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // If visible is true but data is null, the animated container has no content, so the fade
        // runs over an empty area until data arrives.
        if (data != null) {
            KeyboardAware {
                CreateWalletContent(
                    data = data,
                    onNextStepClick = onNextStepClick,
                    onShowSeedPhraseClick = onShowSeedPhraseClick,
                    onCancelClick = onCancelClick,
                    onCreateWalletClick = onCreateWalletClick,
                    onCopyClick = onCopyClick,
                )
            }
        }
    }
}
