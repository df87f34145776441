/*
 * Drives a screen where a referral code is entered. onEnter loads the invitee reward amount into a
 * Success state, or into an Error state if the use case throws. The typed code lives in its own
 * StateFlow, so typing never touches the screen state. The caller passes the current Success state
 * into onActionApplyCode. Its reward amount restores Success after the apply attempt and fills the
 * congrats destination or failure notification, so the apply action needs a successful onEnter
 * first.
 */
package io.enabl3.android.referral_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.common_presentation.navigation.ViewCongratsDestination
import io.enabl3.android.referral_domain.model.ApplyPromoCodeDomainModel
import io.enabl3.android.referral_domain.usecase.ApplyReferralPromoCodeUseCase
import io.enabl3.android.referral_domain.usecase.GetInviteeReferralRewardAmountUseCase
import io.enabl3.android.referral_presentation.model.EnterReferralCodeErrorPresentationModel
import io.enabl3.android.referral_presentation.model.EnterReferralCodePresentationNotification
import io.enabl3.android.referral_presentation.model.EnterReferralCodeScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EnterReferralCodeViewModel(
    private val getInviteeReferralRewardAmountUseCase: GetInviteeReferralRewardAmountUseCase,
    private val applyReferralPromoCodeUseCase: ApplyReferralPromoCodeUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<EnterReferralCodeScreenState, EnterReferralCodePresentationNotification>(useCaseExecutor) {

    /**
     * Starts empty and holds the text exactly as typed, without trimming or validation; that text
     * goes to the apply use case as it is.
     */
    private val _enterCodeFieldValue = MutableStateFlow("")
    val enterCodeFieldValue: StateFlow<String> = _enterCodeFieldValue

    override fun getInitialViewState(): EnterReferralCodeScreenState = EnterReferralCodeScreenState.Loading

    fun onEnter() {
        invoke(
            useCase = getInviteeReferralRewardAmountUseCase,
            onResult = {
                updateViewState(EnterReferralCodeScreenState.Success(it))
            },
            onException = {
                updateViewState(EnterReferralCodeScreenState.Error(EnterReferralCodeErrorPresentationModel.GetRewardAmountError))
            }
        )
    }

    fun onEnterCodeFieldValueChange(value: String) {
        viewModelScope.launch {
            _enterCodeFieldValue.value = value
        }
    }


    fun onActionApplyCode(currentState: EnterReferralCodeScreenState.Success) {
        // Loading lasts only for the apply call, because every outcome below sets Success again
        // with the same reward amount.
        updateViewState(EnterReferralCodeScreenState.Loading)
        invoke(
            useCase = applyReferralPromoCodeUseCase,
            value = enterCodeFieldValue.value,
            onResult = {
                when(it) {
                    is ApplyPromoCodeDomainModel.Success -> {
                        updateViewState(EnterReferralCodeScreenState.Success(currentState.rewardAmount))
                        // This screen is left before navigating to the congrats destination, which
                        // gets true and the same reward amount.
                        onBackAction()
                        navigate(ViewCongratsDestination(true, currentState.rewardAmount))
                    }
                    is ApplyPromoCodeDomainModel.Error -> {
                        // A domain Error result and a thrown exception are handled the same way.
                        // Only the text source differs: the error model's text here, the exception
                        // message below, which may be null.
                        updateViewState(EnterReferralCodeScreenState.Success(currentState.rewardAmount))
                        notify(EnterReferralCodePresentationNotification(
                            isPositive = false,
                            rewardAmount = currentState.rewardAmount,
                            errorText = it.exception.text
                        ))
                    }
                }
            },
            onException = {
                updateViewState(EnterReferralCodeScreenState.Success(currentState.rewardAmount))
                notify(EnterReferralCodePresentationNotification(
                    isPositive = false,
                    rewardAmount = currentState.rewardAmount,
                    errorText = it.message
                ))
            }
        )
    }
}
