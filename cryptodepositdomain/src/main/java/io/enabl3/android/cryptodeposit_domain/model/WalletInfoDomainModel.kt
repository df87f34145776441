/*
 * Result of a wallet info request as a closed set: either a network name with a wallet address, or
 * an Error wrapping a DomainException.
 */
package io.enabl3.android.cryptodeposit_domain.model

import io.enabl3.android.architecture_domain.exception.DomainException

sealed class WalletInfoDomainModel {
    data class Success(
        val networkName: String,
        val walletAddress: String
    ) : WalletInfoDomainModel()

    data class Error(val exception: DomainException) : WalletInfoDomainModel()
}
