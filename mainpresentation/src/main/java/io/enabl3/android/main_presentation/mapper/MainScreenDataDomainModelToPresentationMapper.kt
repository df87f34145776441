/*
 * Converts the main screen's domain data into its view state. A loaded result becomes
 * MainViewState.Loaded, built mostly from the same fields. An error result is handed to the
 * injected exception mapper and wrapped in MainViewState.Error.
 */
package io.enabl3.android.main_presentation.mapper

import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_presentation.mapper.FeaturesMapper
import io.enabl3.android.main_domain.model.MainScreenDataDomainModel
import io.enabl3.android.main_presentation.model.MainViewState

import javax.inject.Inject

class MainScreenDataDomainModelToPresentationMapper @Inject constructor(
    private val mainExceptionToPresentationMapper: MainExceptionToPresentationMapper,
    private val featuresMapper: FeaturesMapper,
) {

    /**
     * The when has no else branch, so any new domain model subtype needs its own branch here
     * before this compiles.
     */
    fun toPresentation(domainModel: MainScreenDataDomainModel): MainViewState {
        return when (domainModel) {
            is MainScreenDataDomainModel.Loaded -> with(domainModel) {
                MainViewState.Loaded(
                    appCheck = appCheck,
                    selectedWallet = if (web3Selected) {
                        WalletTypeDomainModel.Web3
                    } else {
                        WalletTypeDomainModel.Widget
                    },
                    balance = balance,
                    holdBalance = holdBalance,
                    tokenName = tokenName,
                    exchangeRate = exchangeRate,
                    enabledFeatures = featuresMapper.listToPresentation(enabledFeatures),
                    missionsList = missionsList,
                    rewardsList = rewardsList,
                    hasWeb3Wallet = hasWeb3Wallet,
                    showInviteBanner = showInviteBanner,
                    totalMissionsCount = totalMissionsCount,
                    totalRedeemCount = totalRedeemCount,
                    referrerReferralRewardAmount = referrerReferralRewardAmount,
                    walletAddress = walletAddress,
                )
            }

            is MainScreenDataDomainModel.Error -> MainViewState.Error(
                mainExceptionToPresentationMapper.toPresentation(domainModel.exception)
            )
        }
    }

}
