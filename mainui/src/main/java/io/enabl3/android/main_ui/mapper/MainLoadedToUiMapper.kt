/*
 * Converts the main screen's loaded presentation state into the UI model the screen renders. Most
 * fields are copied unchanged. The selected wallet is translated between the domain and UI wallet
 * types, missions are passed to the injected mission mapper, and rewards are built inline as
 * redeem models.
 */
package io.enabl3.android.main_ui.mapper

import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.main_presentation.model.MainViewState
import io.enabl3.android.main_ui.model.MainScreenDataUiModel
import io.enabl3.android.main_ui.model.WalletTypeUiModel
import io.enabl3.android.missions_ui.mapper.MissionDomainToUiMapper
import io.enabl3.android.redeem_ui.model.RedeemUiModel
import javax.inject.Inject

class MainLoadedToUiMapper @Inject constructor(
    private val missionDomainToUiMapper: MissionDomainToUiMapper,
) {
    /**
     * Reward entries get an empty image URL when the domain URL is null. Their amount text joins
     * the raw amount and the loaded token name with one space, so an amount of 25 with token "ABC"
     * becomes "25 ABC".
     */
    fun toUi(loadedState: MainViewState.Loaded): MainScreenDataUiModel {
        return MainScreenDataUiModel(
            appCheck = loadedState.appCheck,

            balance = loadedState.balance,
            holdBalance = loadedState.holdBalance,
            tokenName = loadedState.tokenName,
            exchangeRate = loadedState.exchangeRate,

            selectedWalletTypeUiModel = when (loadedState.selectedWallet) {
                // This `when` has no else branch, so adding a value to WalletTypeDomainModel stops
                // compilation until that value is mapped here.
                WalletTypeDomainModel.Widget -> WalletTypeUiModel.Widget
                WalletTypeDomainModel.Web3 -> WalletTypeUiModel.Web3
            },

            enabledFeatures = loadedState.enabledFeatures,
            missionsList = missionDomainToUiMapper.domainToUiList(loadedState.missionsList),
            rewardsList = loadedState.rewardsList.map { reward ->
                RedeemUiModel(
                    id = reward.id,
                    title = reward.name,
                    description = reward.description,
                    type = reward.status,
                    imageUrl = reward.imageUrl ?: "",
                    rewardAmount = "${reward.amount} ${loadedState.tokenName}"
                )
            },
            hasWeb3Wallet = loadedState.hasWeb3Wallet,

            showInviteBanner = loadedState.showInviteBanner,
            totalMissionsCount = loadedState.totalMissionsCount,
            totalRedeemCount = loadedState.totalRedeemCount,
            walletAddress = loadedState.walletAddress,
            referrerReferralRewardAmount = loadedState.referrerReferralRewardAmount,
        )
    }
}
