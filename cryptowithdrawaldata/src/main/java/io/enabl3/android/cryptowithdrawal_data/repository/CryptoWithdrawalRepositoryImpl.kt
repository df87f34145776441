/*
 * Sends the network name query and withdrawal requests to Enabl3Service, each with
 * Enabl3SDK.apiKey. Each call is wrapped by handleApi into a NetworkResult, which is logged under
 * TAG. The two calls report failure differently: getNetworkName throws GetNetworkInfoException,
 * while withdraw maps every NetworkResult case to a result model, so callers of the first must
 * catch.
 */
package io.enabl3.android.cryptowithdrawal_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.cryptowithdrawal_domain.exception.CryptoWithdrawalException
import io.enabl3.android.cryptowithdrawal_domain.exception.GetNetworkInfoException
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalRequestDomainModel
import io.enabl3.android.cryptowithdrawal_domain.model.CryptoWithdrawalResultDomainModel
import io.enabl3.android.cryptowithdrawal_domain.repository.CryptoWithdrawalRepository
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.model.request.CryptoWithdrawalRequestBody
import io.enabl3.android.datasource.network.Enabl3Service
import javax.inject.Inject
import timber.log.Timber

class CryptoWithdrawalRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service
) : CryptoWithdrawalRepository {

    companion object {
        const val TAG = "CryptoWithdrawalRepositoryImpl"
    }

    /**
     * Any result other than Success throws, SuccessWithoutBody included, because the name is read
     * from the body.
     */
    override suspend fun getNetworkName(): String {
        val result = handleApi { enabl3Service.getCryptoNetwork(Enabl3SDK.apiKey) }
        Timber.tag(TAG).d("getNetworkName result : $result")
        if (result !is NetworkResult.Success) throw GetNetworkInfoException()
        return result.data.networkName
    }

    /**
     * Any success, with or without a body, is Success; the server's message is passed on.
     */
    override suspend fun withdraw(
        request: CryptoWithdrawalRequestDomainModel,
        walletType: WalletTypeDomainModel
    ): CryptoWithdrawalResultDomainModel {
        // The wallet type is sent as its name in upper case; for example, a type named Web3 goes
        // as WEB3.
        val body = CryptoWithdrawalRequestBody(request.walletAddress, request.amount, walletType.name.uppercase())
        return handleApi {
            enabl3Service.withdrawCrypto(Enabl3SDK.apiKey, body)
        }.also {
            Timber.tag(TAG).d("withdraw result : $it")
        }.let {
            // An Error result keeps the server's message as the exception text, while an Exception
            // result gives null text.
            when (it) {
                is NetworkResult.Success -> CryptoWithdrawalResultDomainModel.Success
                is NetworkResult.SuccessWithoutBody -> CryptoWithdrawalResultDomainModel.Success
                is NetworkResult.Error -> CryptoWithdrawalResultDomainModel.Error(CryptoWithdrawalException(it.message))
                is NetworkResult.Exception -> CryptoWithdrawalResultDomainModel.Error(CryptoWithdrawalException(null))
            }
        }
    }
}
