/*
 * The handlers drive CreateWalletScreenState and a stream of one-off notifications: Intro turns to
 * Loading while the phrase is fetched, then to the mapped state or Error. Seed-phrase handlers
 * copy the state they are given rather than the current one, so callers pass the state they
 * render. Creation reports only through notifications and, on success, chains the selection use
 * case before navigating back.
 */
package io.enabl3.android.createwallet_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.common_domain.usecase.SetWeb3SelectedUseCase
import io.enabl3.android.createwallet_domain.model.CreateWalletDomainModel
import io.enabl3.android.createwallet_domain.usecase.CreateWalletUseCase
import io.enabl3.android.createwallet_domain.usecase.GetSeedPhraseUseCase
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletDomainToPresentationMapper
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletExceptionToPresentationMapper
import io.enabl3.android.createwallet_presentation.model.CreateWalletPresentationNotification
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import io.enabl3.android.createwallet_presentation.model.CreateWalletStep
import javax.inject.Inject

/**
 * Intro, then the seed phrase: step one shows it, step two has the user retype four of its words
 * (checked on the screen), then the wallet is created with the phrase and selected.
 */
class CreateWalletViewModel @Inject constructor(
    private val getSeedPhraseUseCase: GetSeedPhraseUseCase,
    private val createWalletUseCase: CreateWalletUseCase,
    private val setWeb3SelectedUseCase: SetWeb3SelectedUseCase,
    private val domainToPresentationMapper: CreateWalletDomainToPresentationMapper,
    private val exceptionToPresentationMapper: CreateWalletExceptionToPresentationMapper,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<CreateWalletScreenState, CreateWalletPresentationNotification>(useCaseExecutor) {

    override fun getInitialViewState(): CreateWalletScreenState = CreateWalletScreenState.Intro

    /**
     * Loading replaces the current state before the fetch; a result goes through the domain
     * mapper, whose state, such as SeedPhrase, replaces Loading, and a failure the executor
     * reports becomes Error with the mapped exception.
     */
    fun onIntroCreateWalletClick() {
        updateViewState(CreateWalletScreenState.Loading)
        invoke(getSeedPhraseUseCase, {
            updateViewState(domainToPresentationMapper.toPresentation(it))
        }, {
            updateViewState(CreateWalletScreenState.Error(exceptionToPresentationMapper.toPresentation(it)))
        })
    }

    /**
     * Only the visibility flag changes; words and step carry over from the given state.
     */
    fun onShowSeedPhraseClick(currentState: CreateWalletScreenState.SeedPhrase) {
        updateViewState(currentState.copy(seedPhraseVisible = true))
    }

    /**
     * Only the step changes, so the words and their visibility are kept for the retyping step.
     */
    fun onNextStepClick(currentState: CreateWalletScreenState.SeedPhrase) {
        updateViewState(currentState.copy(step = CreateWalletStep.STEP_TWO))
    }

    /**
     * Cancel goes back to step one keeping the phrase and its visibility.
     */
    fun onCancelClick(currentState: CreateWalletScreenState.SeedPhrase) {
        updateViewState(currentState.copy(step = CreateWalletStep.STEP_ONE))
    }

    /**
     * On success the web3 wallet becomes the selected one and the screen closes; a failure keeps
     * the screen with its reason.
     */
    fun onCreateWalletClick(currentState: CreateWalletScreenState.SeedPhrase) {
        // The words are sent as they are; the result callback separates a domain Error, which
        // carries the server's text, from a thrown failure handled below.
        invoke(createWalletUseCase, currentState.seedPhraseWords, { result ->
            when (result) {
                is CreateWalletDomainModel.Success -> {
                    // Success is notified before the selection is stored, so the screen hears of
                    // the new wallet even if selecting then fails.
                    notify(CreateWalletPresentationNotification.CreateWalletSuccess())
                    // Either outcome of selecting ends in onBackAction, so the screen closes after
                    // a created wallet; only a failed selection adds its own notification.
                    invoke(setWeb3SelectedUseCase, true, { onBackAction() }, {
                        notify(CreateWalletPresentationNotification.SetSelectedWalletFailed())
                        onBackAction()
                    })
                }
                is CreateWalletDomainModel.Error ->
                    notify(CreateWalletPresentationNotification.CreateWalletFailed(reason = result.exception.text))
            }
        }, {
            // A thrown failure reports its message, which can be null, as the reason; in both
            // failure paths the view state stays as it was.
            notify(CreateWalletPresentationNotification.CreateWalletFailed(reason = it.message))
        })
    }
}
