/*
 * Sealed error kinds for referral code entry, with a single case.
 */
package io.enabl3.android.referral_presentation.model

sealed class EnterReferralCodeErrorPresentationModel {

    data object GetRewardAmountError : EnterReferralCodeErrorPresentationModel()
}
