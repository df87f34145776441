/*
 * Loads a referral code and reward amount for an invite screen, starting in Loading. onEnter runs
 * the referral-code use case, and a Success result carries both values into the Success state. A
 * domain Error result and a thrown exception both lead to the same GetReferralCodeError state, so
 * the screen cannot tell them apart.
 */
package io.enabl3.android.referral_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.referral_domain.model.GetReferralCodeDomainModel
import io.enabl3.android.referral_domain.usecase.GetReferralCodeUseCase
import io.enabl3.android.referral_presentation.model.InviteFriendErrorPresentationModel
import io.enabl3.android.referral_presentation.model.InviteFriendPresentationNotification
import io.enabl3.android.referral_presentation.model.InviteFriendScreenState

class InviteFriendViewModel(
    private val getReferralCodeUseCase: GetReferralCodeUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<InviteFriendScreenState, InviteFriendPresentationNotification>(useCaseExecutor) {

    override fun getInitialViewState(): InviteFriendScreenState = InviteFriendScreenState.Loading

    fun onEnter() {
        invoke(
            useCase = getReferralCodeUseCase,
            onResult = {
                when (it) {
                    is GetReferralCodeDomainModel.Success -> {
                        // The domain field referralReward becomes rewardAmount in the screen
                        // state.
                        updateViewState(
                            InviteFriendScreenState.Success(
                                referralCode = it.referralCode,
                                rewardAmount = it.referralReward
                            )
                        )
                    }
                    is GetReferralCodeDomainModel.Error -> {
                        // Any detail in the Error result is dropped, and only the fixed error
                        // model reaches the screen.
                        updateViewState(InviteFriendScreenState.Error(InviteFriendErrorPresentationModel.GetReferralCodeError))
                    }
                }
            },
            onException = {
                updateViewState(InviteFriendScreenState.Error(InviteFriendErrorPresentationModel.GetReferralCodeError))
            }
        )
    }

}
