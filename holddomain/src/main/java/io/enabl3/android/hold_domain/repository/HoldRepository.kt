package io.enabl3.android.hold_domain.repository

import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.hold_domain.model.ActiveHoldingDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldRequestDomainModel
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel

interface HoldRepository {
    /** Throws NoHoldingsException when the programs cannot be loaded. */
    suspend fun getAvailableHolds(): List<HoldingProgramDomainModel>

    /** Throws NoActiveHoldingsException when the holds cannot be loaded. */
    suspend fun getUserActiveHolds(): List<ActiveHoldingDomainModel>

    suspend fun createHold(
        request: CreateHoldRequestDomainModel,
        walletType: WalletTypeDomainModel
    ): CreateHoldDomainModel
}
