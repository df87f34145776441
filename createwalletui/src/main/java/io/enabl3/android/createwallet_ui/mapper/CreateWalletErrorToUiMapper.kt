/*
 * Turns the create-wallet screen's error state into a user-facing message. It prefers text carried
 * by the error and falls back to string resources.
 */
package io.enabl3.android.createwallet_ui.mapper

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.createwallet_presentation.model.CreateWalletErrorPresentationModel
import io.enabl3.android.createwallet_presentation.model.CreateWalletErrorPresentationModel.GetSeedPhraseError
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import javax.inject.Inject

internal class CreateWalletErrorToUiMapper @Inject constructor(
    private val resources: Resources,
) {

    fun toUi(
        presentationError: CreateWalletScreenState.Error
    ): String {
        // The branch is chosen by the wrapped error model. For example, a CreateWalletError whose
        // text is null yields the failed-to-create-wallet string. A GetSeedPhraseError always
        // yields its fixed string, whatever it carries.
        return when (val error = presentationError.error) {
            is CreateWalletErrorPresentationModel.CreateWalletError ->
                error.text ?: string(R.string.failed_to_create_wallet)
            is GetSeedPhraseError -> resources.getString(R.string.failed_to_get_seed_phrase)
            is CreateWalletErrorPresentationModel.Unknown -> error.text ?: string(R.string.unknown_error)
            else -> string(R.string.unknown_error)
        }
    }

    private fun string(@StringRes stringResourceId: Int): String {
        return resources.getString(stringResourceId)
    }
}
