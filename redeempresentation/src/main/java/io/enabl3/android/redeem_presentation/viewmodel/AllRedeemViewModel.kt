/*
 * Loads the redeemable rewards when the screen is entered, shows them, then saves them, and
 * navigates to a reward's details on request. The view state starts as Loading. A successful fetch
 * moves it to Loaded and passes the same list on to the save use case. A domain failure moves it
 * to Error, carrying the exception message.
 */
package io.enabl3.android.redeem_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel
import io.enabl3.android.common_presentation.navigation.ViewRedeemDetailsPresentationDestination
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase
import io.enabl3.android.redeem_presentation.model.notification.RedeemPresentationNotification
import io.enabl3.android.redeem_presentation.model.state.AllRedeemScreenState

class AllRedeemViewModel(
    private val getRedeemUseCase: GetRedeemUseCase,
    private val saveRedeemsUseCase: SaveRedeemsUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<AllRedeemScreenState, RedeemPresentationNotification>(useCaseExecutor) {

    override fun getInitialViewState(): AllRedeemScreenState = AllRedeemScreenState.Loading

    fun onEnter() {
        getRewards()
    }

    private fun getRewards() {
        invoke(getRedeemUseCase,
            { rewards: List<RedeemDomainModel> ->
                updateViewState(AllRedeemScreenState.Loaded(rewards))
                // The save runs only after a successful fetch, and no callbacks are passed here,
                // so its outcome does not change the screen state.
                invoke(saveRedeemsUseCase, rewards)
            },
            { error: DomainException ->
                updateViewState(AllRedeemScreenState.Error(SimpleErrorPresentationModel(error.message)))
            }
        )
    }

    fun onViewRewardAction(rewardId: String) {
        // Only the reward id is passed on, so the details screen must look the reward up itself.
        navigate(ViewRedeemDetailsPresentationDestination(rewardId))
    }
}
