/*
 * Maps a domain exception to the error model the create-wallet screen renders. The when checks
 * CreateWalletException first, then GetSeedPhraseException, and gives Unknown for any other
 * DomainException.
 */
package io.enabl3.android.createwallet_presentation.mapper

import android.content.res.Resources
import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.createwallet_domain.exception.CreateWalletException
import io.enabl3.android.createwallet_domain.exception.GetSeedPhraseException
import io.enabl3.android.createwallet_presentation.model.CreateWalletErrorPresentationModel
import javax.inject.Inject

class CreateWalletExceptionToPresentationMapper @Inject constructor(
    private val resources: Resources
) {

    fun toPresentation(exception: DomainException): CreateWalletErrorPresentationModel = when (exception) {
        is CreateWalletException -> CreateWalletErrorPresentationModel.CreateWalletError(
            text = exception.text
        )
        is GetSeedPhraseException -> CreateWalletErrorPresentationModel.GetSeedPhraseError
        else -> CreateWalletErrorPresentationModel.Unknown(text = exception.message)
    }
}
