/*
 * Drives the main screen through use cases run by BaseViewModel.invoke. onEnter loads everything
 * and maps the result into MainViewState. onRefresh patches only balances, missions and rewards
 * into a state that is already Loaded. onWalletSelected stores the wallet choice and then calls
 * onEnter again. Failures split two ways: a failed load replaces the state with Error, while
 * refresh and wallet failures leave the screen as it is and are sent as notifications. The
 * start-screen methods answer through callbacks rather than through the view state.
 */
package io.enabl3.android.main_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.common_domain.exception.GetBalanceException
import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.usecase.SetWeb3SelectedUseCase
import io.enabl3.android.common_presentation.navigation.ViewAllMissionsPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewAllRedeemPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewClaimPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewCongratsDestination
import io.enabl3.android.common_presentation.navigation.ViewCreateWalletPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewCryptoDepositPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewCryptoWithdrawalDestination
import io.enabl3.android.common_presentation.navigation.ViewDepositPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewEnterReferralCodeDestination
import io.enabl3.android.common_presentation.navigation.ViewHowItWorksPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewInviteFriendDestination
import io.enabl3.android.common_presentation.navigation.ViewMissionDetailsPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewRedeemDetailsPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewTransferPresentationDestination
import io.enabl3.android.main_domain.model.MainScreenDataDomainModel
import io.enabl3.android.main_domain.model.RefreshMainScreenDomainModel
import io.enabl3.android.main_domain.usecase.GetFirstLaunchUseCase
import io.enabl3.android.main_domain.usecase.GetLocalWidgetThemeColorsUseCase
import io.enabl3.android.main_domain.usecase.GetMainScreenDataUseCase
import io.enabl3.android.main_domain.usecase.GetWidgetThemeColorsUseCase
import io.enabl3.android.main_domain.usecase.RecordFirstLaunchUseCase
import io.enabl3.android.main_domain.usecase.RefreshMainScreenDataUseCase
import io.enabl3.android.main_presentation.mapper.MainExceptionToPresentationMapper
import io.enabl3.android.main_presentation.mapper.MainScreenDataDomainModelToPresentationMapper
import io.enabl3.android.main_presentation.model.MainPresentationNotification
import io.enabl3.android.main_presentation.model.MainViewState
import javax.inject.Inject

/**
 * The main screen: its data and refresh, the selected wallet, the toolbar, missions and rewards
 * destinations; also the start screen's first-launch check and theme colours.
 */
class MainScreenViewModel @Inject constructor(
    private val getMainScreenDataUseCase: GetMainScreenDataUseCase,
    private val refreshMainScreenDataUseCase: RefreshMainScreenDataUseCase,
    private val setWeb3SelectedUseCase: SetWeb3SelectedUseCase,
    private val getFirstLaunchUseCase: GetFirstLaunchUseCase,
    private val recordFirstLaunchUseCase: RecordFirstLaunchUseCase,
    private val getWidgetThemeColorsUseCase: GetWidgetThemeColorsUseCase,
    private val getLocalWidgetThemeColorsUseCase: GetLocalWidgetThemeColorsUseCase,
    private val mainScreenDataDomainModelToPresentationMapper: MainScreenDataDomainModelToPresentationMapper,
    private val mainExceptionToPresentationMapper: MainExceptionToPresentationMapper,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<MainViewState, MainPresentationNotification>(useCaseExecutor) {

    /**
     * The state stays Loading until the first onEnter result arrives. onRefresh and
     * onWalletSelected only act once the state is Loaded.
     */
    override fun getInitialViewState(): MainViewState = MainViewState.Loading

    /** A friend who joined with the user's code since the last load is shown on the congrats screen. */
    fun onEnter() {
        // The mapper turns both the Loaded and the Error domain result into a view state, and the
        // second lambda maps the exception that invoke passes to it.
        invoke(getMainScreenDataUseCase, {
            updateViewState(mainScreenDataDomainModelToPresentationMapper.toPresentation(it))
            // Navigation runs after the state update, so the screen behind the congrats screen
            // already shows the new data. Every load that reports new friends navigates again.
            if (it is MainScreenDataDomainModel.Loaded && it.hasNewFriendsJoinedByReferral) {
                navigate(ViewCongratsDestination(isInvitee = false, inviteReward = it.referrerReferralRewardAmount))
            }
        }, {
            updateViewState(MainViewState.Error(mainExceptionToPresentationMapper.toPresentation(it)))
        })
    }

    /**
     * Updates the balances, missions and rewards of the shown screen; a failure keeps the screen
     * and is notified.
     */
    fun onRefresh() {
        // Only a Loaded state is patched. While the state is Loading or Error, a successful
        // refresh is dropped. A GetBalanceException becomes FailedToGetBalance, and any other
        // refresh error becomes FailedToGetMissions.
        invoke(refreshMainScreenDataUseCase, { result ->
            when (result) {
                is RefreshMainScreenDomainModel.Loaded -> (currentViewState as? MainViewState.Loaded)?.let {
                    // copy keeps every other field from the last full load, such as the token
                    // name, the selected wallet and the web3 wallet flag.
                    updateViewState(
                        it.copy(
                            balance = result.balance,
                            holdBalance = result.holdBalance,
                            missionsList = result.missionsList,
                            rewardsList = result.rewardsList,
                        )
                    )
                }

                is RefreshMainScreenDomainModel.Error -> notify(
                    if (result.exception is GetBalanceException) MainPresentationNotification.FailedToGetBalance()
                    else MainPresentationNotification.FailedToGetMissions()
                )
            }
        }, {
            // An exception passed to this callback is always reported as a balance failure,
            // whatever its type.
            notify(MainPresentationNotification.FailedToGetBalance())
        })
    }

    /**
     * Web3 without a web3 wallet leads to creating one; otherwise the choice is stored and the
     * screen reloads for that wallet.
     */
    fun onWalletSelected(walletType: WalletTypeDomainModel) {
        // Before any load there is no hasWeb3Wallet value, so this only sends a notification and
        // stores nothing.
        val loaded = currentViewState as? MainViewState.Loaded
            ?: return notify(MainPresentationNotification.FailedToGetHasWalletInfo())
        // Only Web3 needs this check; the widget wallet is stored directly.
        if (walletType == WalletTypeDomainModel.Web3 && !loaded.hasWeb3Wallet) {
            navigate(ViewCreateWalletPresentationDestination())
            return
        }
        // The stored flag is true for Web3 and false for any other wallet. On success the whole
        // screen reloads through onEnter, so the new wallet's data comes from a full load rather
        // than from a patch.
        invoke(setWeb3SelectedUseCase, walletType == WalletTypeDomainModel.Web3, { onEnter() }, {
            notify(MainPresentationNotification.SetSelectedWalletFailed())
        })
    }

    fun onActionViewHowItWorks() = navigate(ViewHowItWorksPresentationDestination())

    fun onViewDepositAction() = navigate(ViewDepositPresentationDestination())

    fun onViewCryptoDepositAction() = navigate(ViewCryptoDepositPresentationDestination())

    fun onViewCryptoWithdrawalAction() = navigate(ViewCryptoWithdrawalDestination())

    fun onViewTransferAction() = navigate(ViewTransferPresentationDestination())

    fun onViewClaimAction() = navigate(ViewClaimPresentationDestination())

    fun onActionViewInviteFriend() = navigate(ViewInviteFriendDestination())

    fun onActionEnterReferralCode() = navigate(ViewEnterReferralCodeDestination())

    fun onViewAllMissionsAction() = navigate(ViewAllMissionsPresentationDestination())

    fun onViewMissionAction(missionId: String) = navigate(ViewMissionDetailsPresentationDestination(missionId))

    fun onViewAllRewardsAction() = navigate(ViewAllRedeemPresentationDestination())

    fun onViewRewardAction(rewardId: String) = navigate(ViewRedeemDetailsPresentationDestination(rewardId))

    /** The start screen asks this to choose between "welcomeScreen" and "main". */
    fun checkFirstLaunch(onResult: (Boolean) -> Unit) {
        // Any failure to read the flag counts as not the first launch, so onResult receives false.
        invoke(getFirstLaunchUseCase, onResult, { onResult(false) })
    }

    /** Run when the welcome screen is left. */
    fun recordFirstLaunch() {
        // Passes no callbacks, so neither the result nor a failure is reported back.
        invoke(recordFirstLaunchUseCase)
    }

    /**
     * Gives the stored colours at once, then the backend's (or the stored ones again when the
     * backend fails).
     */
    fun loadThemeColors(onColors: (AppColorsDomainModel) -> Unit) {
        // The backend request starts only inside the success callback, so onColors fires first
        // with the stored colours and then again. If reading the stored colours fails, the backend
        // is never asked.
        invoke(getLocalWidgetThemeColorsUseCase, {
            onColors(it)
            invoke(getWidgetThemeColorsUseCase, onColors)
        })
    }
}
