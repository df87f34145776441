/*
 * Models the rewards list screen as one of three states: loading, loaded with its rewards, or
 * failed with a presentable error.
 */
package io.enabl3.android.redeem_presentation.model.state

import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel
import io.enabl3.android.redeem_domain.model.RedeemDomainModel

sealed class AllRedeemScreenState {
    data object Loading : AllRedeemScreenState()

    data class Loaded(
        val rewards: List<RedeemDomainModel>
    ) : AllRedeemScreenState()

    data class Error(
        val error: SimpleErrorPresentationModel
    ) : AllRedeemScreenState()
}
