/*
 * Sealed states for the referral code entry screen, so a when over them can be exhaustive.
 */
package io.enabl3.android.referral_presentation.model

sealed class EnterReferralCodeScreenState {

    data object Loading : EnterReferralCodeScreenState()

    /**
     * Only this state holds the reward amount.
     */
    data class Success(
        val rewardAmount: Int,
    ) : EnterReferralCodeScreenState()

    data class Error(
        val error: EnterReferralCodeErrorPresentationModel,
    ) : EnterReferralCodeScreenState()
}
