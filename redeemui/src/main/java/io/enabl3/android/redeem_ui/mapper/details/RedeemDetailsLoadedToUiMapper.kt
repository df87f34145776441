/*
 * Maps the single reward of a loaded details state to a RedeemUiModel with the same field rules as
 * the list mapper: an empty string for a missing image, and the amount followed by the token name.
 */
package io.enabl3.android.redeem_ui.mapper.details

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.redeem_presentation.model.state.RedeemDetailsScreenState
import io.enabl3.android.redeem_ui.model.RedeemUiModel
import javax.inject.Inject

class RedeemDetailsLoadedToUiMapper @Inject constructor() {

    fun toUi(loadedState: RedeemDetailsScreenState.Loaded): RedeemUiModel {
        val reward = loadedState.reward
        return RedeemUiModel(
            id = reward.id,
            title = reward.name,
            description = reward.description,
            type = reward.status,
            imageUrl = reward.imageUrl ?: "",
            rewardAmount = "${reward.amount} ${Enabl3SDK.tokenName}"
        )
    }
}
