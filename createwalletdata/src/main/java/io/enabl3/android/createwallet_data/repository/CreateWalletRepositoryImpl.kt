/*
 * Turns Enabl3Service calls for a seed phrase and for wallet creation into domain results. Each
 * method sends Enabl3SDK.apiKey, lets handleApi wrap the reply as a NetworkResult, logs it under
 * TAG, then maps each NetworkResult case to a domain Success or Error. The methods share no state,
 * so their calls need no fixed order.
 */
package io.enabl3.android.createwallet_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.createwallet_domain.exception.CreateWalletException
import io.enabl3.android.createwallet_domain.exception.GetSeedPhraseException
import io.enabl3.android.createwallet_domain.model.CreateWalletDomainModel
import io.enabl3.android.createwallet_domain.model.GetSeedPhraseDomainModel
import io.enabl3.android.createwallet_domain.repository.CreateWalletRepository
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.Enabl3Service

import javax.inject.Inject

import timber.log.Timber

internal class CreateWalletRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service
) : CreateWalletRepository {

    companion object {
        const val TAG = "CreateWalletRepositoryImpl"
    }

    override suspend fun getSeedPhrase(): GetSeedPhraseDomainModel {
        return handleApi { enabl3Service.getSeedPhrase(Enabl3SDK.apiKey) }.also {
            // Only the result type is logged; the payload holds the seed phrase words
            Timber.tag(TAG).d("getSeedPhrase result : ${it.javaClass.simpleName}")
        }.let {
            when (it) {

                is NetworkResult.Success -> {
                    GetSeedPhraseDomainModel.Success(it.data.seedPhraseWords)
                }

                is NetworkResult.Error -> {
                    // Server errors, exceptions and replies without a body all become the same
                    // GetSeedPhraseException, so callers cannot tell these failures apart.
                    GetSeedPhraseDomainModel.Error(GetSeedPhraseException())
                }

                is NetworkResult.Exception -> {
                    GetSeedPhraseDomainModel.Error(GetSeedPhraseException())
                }

                is NetworkResult.SuccessWithoutBody -> {
                    GetSeedPhraseDomainModel.Error(GetSeedPhraseException())
                }
            }
        }
    }

    override suspend fun createWallet(seedPhrase: List<String>): CreateWalletDomainModel {
        return handleApi { enabl3Service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(seedPhrase)) }.also {
            // Unlike getSeedPhrase, the whole result is put into the log message here, not just
            // its type.
            Timber.tag(TAG).d("createWallet result : $it")
        }.let {
            when (it) {

                is NetworkResult.Success -> {
                    CreateWalletDomainModel.Success
                }

                is NetworkResult.Error -> {
                    // Only the Error case passes a message on to CreateWalletException; the
                    // Exception case passes null.
                    CreateWalletDomainModel.Error(CreateWalletException(it.message))
                }

                is NetworkResult.Exception -> {
                    CreateWalletDomainModel.Error(CreateWalletException(null))
                }

                is NetworkResult.SuccessWithoutBody -> {
                    // A reply with no body still counts as a created wallet, because
                    // CreateWalletDomainModel.Success carries no data.
                    CreateWalletDomainModel.Success
                }
            }
        }
    }
}
