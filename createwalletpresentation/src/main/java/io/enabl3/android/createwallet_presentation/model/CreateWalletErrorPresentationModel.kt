/*
 * Error kinds the create-wallet screen can show: the seed-phrase error carries no text, and the
 * other two carry nullable text.
 */
package io.enabl3.android.createwallet_presentation.model

sealed class CreateWalletErrorPresentationModel {
    data object GetSeedPhraseError : CreateWalletErrorPresentationModel()
    data class Unknown(val text: String?) : CreateWalletErrorPresentationModel()
    data class CreateWalletError(val text: String?) : CreateWalletErrorPresentationModel()
}
