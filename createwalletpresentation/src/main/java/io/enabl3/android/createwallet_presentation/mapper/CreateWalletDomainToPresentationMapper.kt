/*
 * Turns a seed-phrase lookup result from the domain layer into the create-wallet screen state.
 * Both failure routes go through the exception mapper, so every error path ends as
 * CreateWalletScreenState.Error.
 */
package io.enabl3.android.createwallet_presentation.mapper

import io.enabl3.android.createwallet_domain.exception.GetSeedPhraseException
import io.enabl3.android.createwallet_domain.model.GetSeedPhraseDomainModel
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import io.enabl3.android.createwallet_presentation.model.CreateWalletStep
import javax.inject.Inject

class CreateWalletDomainToPresentationMapper @Inject constructor(
    private val createWalletExceptionToPresentationMapper: CreateWalletExceptionToPresentationMapper
) {

    fun toPresentation(domainModel: GetSeedPhraseDomainModel): CreateWalletScreenState = when (domainModel) {
        is GetSeedPhraseDomainModel.Success -> if (domainModel.seedPhraseWords.size == 12) {
            // An accepted phrase opens at the first step with its words hidden.
            CreateWalletScreenState.SeedPhrase(
                step = CreateWalletStep.STEP_ONE,
                seedPhraseVisible = false,
                seedPhraseWords = domainModel.seedPhraseWords
            )
        } else {
            CreateWalletScreenState.Error(
                error = createWalletExceptionToPresentationMapper.toPresentation(
                    exception = GetSeedPhraseException()
                )
            )
        }
        is GetSeedPhraseDomainModel.Error -> CreateWalletScreenState.Error(
            error = createWalletExceptionToPresentationMapper.toPresentation(
                exception = domainModel.error
            )
        )
    }
}
