/*
 * Contract for both wallet-setup steps; createWallet takes a seed phrase as a word list, the same
 * shape getSeedPhrase's success carries.
 */
package io.enabl3.android.createwallet_domain.repository

import io.enabl3.android.createwallet_domain.model.CreateWalletDomainModel
import io.enabl3.android.createwallet_domain.model.GetSeedPhraseDomainModel

interface CreateWalletRepository {
    suspend fun getSeedPhrase(): GetSeedPhraseDomainModel
    suspend fun createWallet(seedPhrase: List<String>): CreateWalletDomainModel
}
