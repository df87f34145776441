/*
 * Sealed invite friend screen states, so a when over them can be exhaustive.
 */
package io.enabl3.android.referral_presentation.model

sealed class InviteFriendScreenState {

    data object Loading : InviteFriendScreenState()

    /**
     * Both fields are required and non-null, so this state can only be built once the code and the
     * amount are both known.
     */
    data class Success(
        val referralCode: String,
        val rewardAmount: Int,
    ) : InviteFriendScreenState()

    data class Error(
        val error: InviteFriendErrorPresentationModel,
    ) : InviteFriendScreenState()
}
