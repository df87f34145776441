/*
 * Describes the result of loading the main screen as one of two cases: a Loaded snapshot with
 * balances, token name, exchange rate, enabled features, mission, reward and holding lists,
 * referral and wallet details and counts, or an Error carrying the DomainException that stopped
 * the load.
 */
package io.enabl3.android.main_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.model.MissionDomainModel
import io.enabl3.android.hold_domain.model.ActiveHoldingDomainModel
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import java.math.BigDecimal

/**
 * Because the class is sealed, a when over this type can cover Loaded and Error without an else
 * branch.
 */
sealed class MainScreenDataDomainModel {

    /**
     * The total counts are separate fields, so nothing here ties them to the sizes of the lists.
     */
    data class Loaded(
        val appCheck: Boolean,
        val web3Selected: Boolean,
        val balance: BigDecimal,
        val holdBalance: BigDecimal,
        val tokenName: String,
        val exchangeRate: BigDecimal,
        val enabledFeatures: List<FeatureTypeDomainModel>,
        val missionsList: List<MissionDomainModel>,
        val rewardsList: List<RedeemDomainModel>,
        val availableHoldsList: List<HoldingProgramDomainModel>,
        val activeHoldsList: List<ActiveHoldingDomainModel>,
        val hasWeb3Wallet: Boolean,
        val showInviteBanner: Boolean,
        val hasNewFriendsJoinedByReferral: Boolean,
        val totalMissionsCount: Int,
        val totalRedeemCount: Int,
        val referrerReferralRewardAmount: Int,
        val walletAddress: String,
    ) : MainScreenDataDomainModel()

    data class Error(val exception: DomainException) : MainScreenDataDomainModel()

}
