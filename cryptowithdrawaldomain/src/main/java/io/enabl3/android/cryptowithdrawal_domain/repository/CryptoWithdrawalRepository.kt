/*
 * The withdrawal contract the use cases depend on: the network name, and sending a withdrawal from
 * a given wallet type.
 */
package io.enabl3.android.cryptowithdrawal_domain.repository

import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalRequestDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalResultDomainModel

interface CryptoWithdrawalRepository {
    /** The network withdrawals go out on; throws GetNetworkInfoException on failure. */
    suspend fun getNetworkName(): String
    /**
     * The shown implementation reports a failed withdrawal in its result instead of throwing.
     */
    suspend fun withdraw(request: CryptoWithdrawalRequestDomainModel, walletType: WalletTypeDomainModel): CryptoWithdrawalResultDomainModel
}
