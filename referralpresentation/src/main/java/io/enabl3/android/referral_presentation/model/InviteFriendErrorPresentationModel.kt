/*
 * Sealed error kinds for the invite friend screen; both cases are data objects carrying no data.
 */
package io.enabl3.android.referral_presentation.model

sealed class InviteFriendErrorPresentationModel {

    data object GetReferralCodeError : InviteFriendErrorPresentationModel()
    data object GetRewardAmountError : InviteFriendErrorPresentationModel()
}
