/*
 * Maps each reward in a loaded all-rewards state to a RedeemUiModel, keeping the list order.
 */
package io.enabl3.android.redeem_ui.mapper

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.redeem_presentation.model.state.AllRedeemScreenState
import io.enabl3.android.redeem_ui.model.RedeemUiModel
import javax.inject.Inject

class AllRedeemLoadedToUiMapper @Inject constructor() {

    fun toUi(loadedState: AllRedeemScreenState.Loaded): List<RedeemUiModel> {
        return loadedState.rewards.map { reward ->
            RedeemUiModel(
                id = reward.id,
                title = reward.name,
                description = reward.description,
                type = reward.status,
                imageUrl = reward.imageUrl ?: "",
                rewardAmount = "${reward.amount} ${Enabl3SDK.tokenName}"
            )
        }
    }
}
