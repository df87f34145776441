/*
 * Error cases for redeem details: two data-free objects and two cases that carry text.
 */
package io.enabl3.android.redeem_presentation.model.error

sealed class RedeemDetailsErrorPresentationModel {
    data object GetRedeemDetailsError : RedeemDetailsErrorPresentationModel()
    data object GetBalanceError : RedeemDetailsErrorPresentationModel()
    /**
     * Unlike Unknown, its text may be null.
     */
    data class RedeemRedeemError(
        val text: String?,
    ) : RedeemDetailsErrorPresentationModel()

    data class Unknown(
        val text: String,
    ) : RedeemDetailsErrorPresentationModel()
}
