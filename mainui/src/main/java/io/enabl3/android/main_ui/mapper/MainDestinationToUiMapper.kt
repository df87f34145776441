/*
 * Turns each navigation destination from the presentation layer into a UI destination object by
 * matching its runtime type in one when expression and building the matching class with the
 * injected analytics and the stored nav controller. The only mutable state is the nav controller:
 * setNavController writes it, and every toUi branch reads it, so the setter must be called before
 * any mapping. Data moves one way: a destination comes in, any id or flag it carries is copied
 * across, and a newly built UI destination is returned. Nothing is cached between calls.
 */
package io.enabl3.android.main_ui.mapper

import androidx.navigation.NavHostController

import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_ui.navigation.exception.UnhandledDestinationException
import io.enabl3.android.architecture_ui.navigation.mapper.DestinationToUiMapper
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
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
import io.enabl3.android.common_presentation.navigation.ViewTransactionDetailsPresentationDestination
import io.enabl3.android.common_presentation.navigation.ViewTransferPresentationDestination
import io.enabl3.android.common_ui.navigation.ui_destination.AllMissionsUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.AllRewardsUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.CongratsUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.CreateWalletUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.CryptoDepositUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.CryptoWithdrawalUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.DepositUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.EnterReferralCodeUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.HowItWorksUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.InviteFriendUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.MissionDetailsUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.RewardDetailsUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.TransactionDetailsUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.TransferUiDestination

import javax.inject.Inject

/**
 * Builds the UI destination for each presentation destination. Every result shares the injected
 * analytics and the nav controller that is current when toUi runs.
 */
class MainDestinationToUiMapper @Inject constructor(
    private val analytics: Analytics
) : DestinationToUiMapper {

    /**
     * setNavController must run before the first toUi call. Every branch reads this property, so
     * an earlier call throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    /**
     * The is-checks run top to bottom and the first match wins. If one destination type ever
     * extended another, the branch listed earlier would take it. Each call builds a new object, so
     * two calls with the same input return two distinct UI destinations.
     */
    override fun toUi(presentationDestination: PresentationDestination): UiDestination {
        // Any presentation destination without a branch here throws UnhandledDestinationException.
        // A new destination type needs its own case added.
        return when (presentationDestination) {
            is ViewAllMissionsPresentationDestination -> {
                // This branch reads no field from the presentation destination, so every
                // ViewAllMissionsPresentationDestination instance maps to an equivalent result.
                // Most branches below work the same way, and only congrats and the three detail
                // branches copy data across.
                AllMissionsUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewEnterReferralCodeDestination -> {
                // The referral code, invite friend and congrats branches each build their own UI
                // destination class. None of them share a class the way transfer and claim do, so
                // they can be told apart by type alone.
                EnterReferralCodeUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewCongratsDestination -> {
                // The invitee flag and the reward are passed through unchanged from the
                // presentation destination.
                CongratsUiDestination(
                    analytics = analytics,
                    navHostController = navController,
                    isInvitee = presentationDestination.isInvitee,
                    inviteReward = presentationDestination.inviteReward
                )
            }
            is ViewInviteFriendDestination -> {
                // The invite request carries nothing into the result. Any data the invite screen
                // shows has to come from somewhere other than this mapper.
                InviteFriendUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewTransferPresentationDestination -> {
                // Transfer and claim both map to TransferUiDestination and differ only in transferIn.
                // It is true here and false in the claim branch.
                TransferUiDestination(
                    transferIn = true,
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewClaimPresentationDestination -> {
                // The result's class is the same as for a transfer, so anything that tells the two
                // apart by class alone will see a claim as a transfer. Only the transferIn
                // argument differs.
                TransferUiDestination(
                    transferIn = false,
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewCreateWalletPresentationDestination -> {
                // Wallet creation takes no arguments beyond the shared analytics and nav
                // controller, like the crypto branches that follow.
                CreateWalletUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewCryptoDepositPresentationDestination -> {
                // Crypto deposit and the plain deposit branch further down are matched as separate
                // types and map to separate UI destination classes. Merging either pair would
                // change which screen a caller reaches.
                CryptoDepositUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewCryptoWithdrawalDestination -> {
                // Crypto withdrawal has no non-crypto counterpart in this mapper. It is the only
                // withdrawal destination handled here.
                CryptoWithdrawalUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewTransactionDetailsPresentationDestination -> {
                // The transaction, mission and reward detail branches forward their id unchanged
                // and add no other arguments.
                TransactionDetailsUiDestination(
                    transactionId = presentationDestination.transactionId,
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewMissionDetailsPresentationDestination -> {
                // missionId is forwarded as it is, with no lookup or check, so an unknown id
                // reaches the UI destination unchanged.
                MissionDetailsUiDestination(
                    missionId = presentationDestination.missionId,
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewAllRedeemPresentationDestination -> {
                // The presentation side uses redeem names and the UI side uses reward names.
                // ViewAllRedeemPresentationDestination becomes AllRewardsUiDestination here, and
                // the redeem details branch below becomes RewardDetailsUiDestination.
                AllRewardsUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewRedeemDetailsPresentationDestination -> {
                // rewardId is read from the redeem details destination and passed straight
                // through. The mapper does not resolve it to a reward itself.
                RewardDetailsUiDestination(
                    rewardId = presentationDestination.rewardId,
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewDepositPresentationDestination -> {
                // Plain deposit is matched separately from crypto deposit above. Because the
                // checks are by exact type, which one is chosen depends on the incoming class, not
                // on branch order, unless the two types are related.
                DepositUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is ViewHowItWorksPresentationDestination -> {
                // How it works is the last destination that carries analytics. After it only Back
                // remains, followed by the fallback that throws.
                HowItWorksUiDestination(
                    analytics = analytics,
                    navHostController = navController
                )
            }
            is PresentationDestination.Back -> {
                // Back is the only destination built without analytics and gets just the nav
                // controller.
                BackUiDestination(
                    navController = navController
                )
            }
            else -> throw UnhandledDestinationException(presentationDestination)
        }
    }

    /**
     * Calling this again replaces the controller for later toUi calls. Destinations built earlier
     * keep the controller they were constructed with.
     */
    fun setNavController(navController: NavHostController) {
        // This assignment is what makes every toUi branch usable. A lateinit property cannot be
        // returned to the uninitialized state, so once it is set, later calls can only swap in
        // another controller.
        this.navController = navController
    }
}
