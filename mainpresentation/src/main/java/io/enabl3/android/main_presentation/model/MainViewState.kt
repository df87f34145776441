/*
 * Models the main screen's state as a closed set of three cases, so a `when` over MainViewState
 * can cover every case without an else branch; only Loaded carries display data.
 */
package io.enabl3.android.main_presentation.model

import io.enabl3.android.base.model.FeatureType
import io.enabl3.android.common_domain.model.MissionDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import java.math.BigDecimal

sealed interface MainViewState {

    data object Loading : MainViewState

    /**
     * Holds the wallet, balance, token, mission and reward data together; balances and the
     * exchange rate use BigDecimal, which avoids binary floating-point rounding.
     */
    data class Loaded(
        val appCheck: Boolean,
        val selectedWallet: WalletTypeDomainModel,
        val balance: BigDecimal,
        val holdBalance: BigDecimal,
        val tokenName: String,
        val exchangeRate: BigDecimal,
        val enabledFeatures: List<FeatureType>,
        val missionsList: List<MissionDomainModel>,
        val rewardsList: List<RedeemDomainModel>,
        val hasWeb3Wallet: Boolean,
        val showInviteBanner: Boolean,
        val totalMissionsCount: Int,
        val totalRedeemCount: Int,
        val referrerReferralRewardAmount: Int,
        val walletAddress: String
    ) : MainViewState

    /**
     * Carries a presentation-layer error model rather than a raw exception.
     */
    data class Error(
        val error: MainErrorPresentationModel
    ) : MainViewState

}
