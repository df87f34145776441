/*
 * Fetches the deposit wallet's network name and address using the SDK's API key, and turns the
 * wrapped network result into a success or error domain model, so callers get a value rather than
 * a thrown exception.
 */
package io.enabl3.android.cryptodeposit_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.cryptodeposit_domain.exception.GetWalletInfoException
import io.enabl3.android.cryptodeposit_domain.model.WalletInfoDomainModel
import io.enabl3.android.cryptodeposit_domain.repository.CryptoDepositRepository
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.network.Enabl3Service
import javax.inject.Inject
import timber.log.Timber

class CryptoDepositRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service,
) : CryptoDepositRepository {

    override suspend fun getWalletInfo(): WalletInfoDomainModel {

        val result = handleApi {
            enabl3Service.getWalletAddress(Enabl3SDK.apiKey)
        }
        Timber.tag(TAG).d("getWalletInfo result : $result")

        // Only a Success result carries data; every other NetworkResult case becomes the same
        // error, so the details of the failure are not passed on.
        return when (result) {
            is NetworkResult.Success -> {
                WalletInfoDomainModel.Success(
                    result.data.networkName,
                    result.data.walletAddress
                )
            }

            else -> {
                WalletInfoDomainModel.Error(GetWalletInfoException())
            }
        }
    }

    companion object {
        /**
         * Tag for the debug log line that prints the result.
         */
        private const val TAG: String = "CryptoDepositRepositoryImpl"
    }
}
