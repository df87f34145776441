package io.enabl3.android.main_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.base.model.FeatureType
import io.enabl3.android.missions_ui.model.MissionUiModel
import io.enabl3.android.redeem_ui.model.RedeemUiModel
import java.math.BigDecimal

@Immutable
data class MainScreenDataUiModel(
    val appCheck: Boolean,

    val balance: BigDecimal,
    val holdBalance: BigDecimal,
    val tokenName: String,
    val exchangeRate: BigDecimal,

    val selectedWalletTypeUiModel: WalletTypeUiModel,

    val enabledFeatures: List<FeatureType>,
    val missionsList: List<MissionUiModel>,
    val rewardsList: List<RedeemUiModel>,
    val hasWeb3Wallet: Boolean,

    val showInviteBanner: Boolean,
    val totalMissionsCount: Int,
    val totalRedeemCount: Int,
    val walletAddress: String,
    val referrerReferralRewardAmount: Int,
)
