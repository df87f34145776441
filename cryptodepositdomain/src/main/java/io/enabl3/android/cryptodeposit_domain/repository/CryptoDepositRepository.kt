/*
 * Suspending contract for fetching wallet info, whose result can report failure through the Error
 * case.
 */
package io.enabl3.android.cryptodeposit_domain.repository

import io.enabl3.android.cryptodeposit_domain.model.WalletInfoDomainModel

interface CryptoDepositRepository {
    suspend fun getWalletInfo(): WalletInfoDomainModel
}
