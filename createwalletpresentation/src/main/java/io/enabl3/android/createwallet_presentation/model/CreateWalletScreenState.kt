/*
 * States the create-wallet screen moves between. Only SeedPhrase carries the step, the visibility
 * flag and the words, and the domain mapper fills it with a 12-word list.
 */
package io.enabl3.android.createwallet_presentation.model

sealed class CreateWalletScreenState {
    data object Loading : CreateWalletScreenState()
    data class Error(val error: CreateWalletErrorPresentationModel) : CreateWalletScreenState()
    data object Intro : CreateWalletScreenState()
    data class SeedPhrase(
        val step: CreateWalletStep,
        val seedPhraseVisible: Boolean,
        val seedPhraseWords: List<String>
    ) : CreateWalletScreenState()
}
