/*
 * Outcome of a redeem: a bare Success, or Error holding the server's refusal.
 */
package io.enabl3.android.redeem_domain.model

import io.enabl3.android.redeem_domain.exception.RedeemException

sealed class DoRedeemDomainModel {
    data object Success : DoRedeemDomainModel()
    data class Error(val exception: RedeemException) : DoRedeemDomainModel()
}
