/*
 * Holds the data the main screen renders and derives toolbar values from it. getMainToolbarState
 * combines this data with a ToolbarState's progress into a MainToolbarState, formatting the
 * exchange rate and computing the currently available features. getMainToolbarHeightRange picks
 * the collapsed and expanded toolbar heights from the wallet type and those features. It adds
 * extra room when some balance is on hold.
 */
package io.enabl3.android.main_ui.model

import android.content.Context
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import io.enabl3.android.base.model.FeatureType
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import io.enabl3.android.common_presentation.utils.AppUtils
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.states.ToolbarState
import io.enabl3.android.common_ui.utils.BalanceButtonsToolbarHeightMax
import io.enabl3.android.common_ui.utils.BalanceButtonsToolbarHeightMin
import io.enabl3.android.common_ui.utils.FullToolbarHeightMax
import io.enabl3.android.common_ui.utils.FullToolbarHeightMin
import io.enabl3.android.common_ui.utils.HoldBalanceHeight
import io.enabl3.android.common_ui.utils.OnlyBalanceToolbarHeightMax
import io.enabl3.android.common_ui.utils.OnlyBalanceToolbarHeightMin
import io.enabl3.android.missions_ui.model.MissionUiModel
import io.enabl3.android.redeem_ui.model.RedeemUiModel
import java.math.BigDecimal
import java.math.RoundingMode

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

/**
 * The exchange rate is cut to four decimals toward zero (RoundingMode.DOWN), so 0.123456 shows as
 * 0.1234. isWeb3Enabled checks only the feature list and ignores hasWeb3Wallet.
 */
fun MainScreenDataUiModel.getMainToolbarState(
    context: Context,
    toolbarState: ToolbarState,
) = MainToolbarState(
    progress = toolbarState.progress,
    tokenName = tokenName,
    balance = balance,
    holdBalance = holdBalance,
    currencyRate = context.getString(
        R.string.exchange_rate_1_usdt,
        this.tokenName,
        exchangeRate.setScale(4, RoundingMode.DOWN)
    ),
    selectedWalletType = selectedWalletTypeUiModel,
    features = AppUtils.getCurrentlyAvailableFeatures(
        hasWeb3Wallet,
        enabledFeatures,
        selectedWalletTypeUiModel == WalletTypeUiModel.Web3
    ),
    isWeb3Enabled = enabledFeatures.contains(FeatureType.WEB3),
    walletAddress = walletAddress
)

/**
 * Returns a pair of collapsed (first) and expanded (second) heights. The Widget wallet with no
 * features gets the balance-only range, and the Widget wallet with features gets the
 * balance-with-buttons range. A Web3 selection always gets the full range, whatever the features.
 */
fun getMainToolbarHeightRange(
    holdBalance: BigDecimal,
    currentlyAvailableFeatures: CurrentlyAvailableFeatures,
    selectedWalletTypeUiModel: WalletTypeUiModel
): Pair<Dp, Dp> {
    /**
     * The combined Widget-and-None check must come first, because the next branch also matches
     * every Widget case.
     */
    var heightRange =
        if (currentlyAvailableFeatures is CurrentlyAvailableFeatures.None && selectedWalletTypeUiModel is WalletTypeUiModel.Widget) {
            OnlyBalanceToolbarHeightMin to OnlyBalanceToolbarHeightMax
        } else if (selectedWalletTypeUiModel is WalletTypeUiModel.Widget) {
            BalanceButtonsToolbarHeightMin to BalanceButtonsToolbarHeightMax
        } else {
            FullToolbarHeightMin to FullToolbarHeightMax
        }
    /**
     * Only a strictly positive hold balance adds height. Both ends grow by the same
     * HoldBalanceHeight, so a range (min, max) becomes (min + h, max + h) and the span between
     * them is unchanged.
     */
    if (holdBalance > BigDecimal.ZERO) {
        heightRange = heightRange.first + HoldBalanceHeight to heightRange.second + HoldBalanceHeight
    }
    return heightRange
}
