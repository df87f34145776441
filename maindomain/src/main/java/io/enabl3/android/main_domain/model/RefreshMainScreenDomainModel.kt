/*
 * Describes a main screen refresh result: Loaded carries only balances, missions and rewards, a
 * subset of the full load's fields, while Error carries the DomainException.
 */
package io.enabl3.android.main_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.common_domain.model.MissionDomainModel
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import java.math.BigDecimal

sealed class RefreshMainScreenDomainModel {

    /**
     * Amounts stay BigDecimal, matching the full load model.
     */
    data class Loaded(
        val balance: BigDecimal,
        val holdBalance: BigDecimal,
        val missionsList: List<MissionDomainModel>,
        val rewardsList: List<RedeemDomainModel>,
    ) : RefreshMainScreenDomainModel()

    data class Error(val exception: DomainException) : RefreshMainScreenDomainModel()

}
