/*
 * Screen state combining the current creation step, whether the seed phrase is revealed, and the
 * phrase itself.
 */
package io.enabl3.android.createwallet_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.createwallet_presentation.model.CreateWalletStep

@Immutable
data class SeedPhraseScreenUiModel(
    val step: CreateWalletStep,
    val seedPhraseVisible: Boolean,
    val seedPhrase: SeedPhraseUiModel
)
