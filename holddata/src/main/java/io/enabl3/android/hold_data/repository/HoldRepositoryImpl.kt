/*
 * Calls the hold endpoints of Enabl3Service with the SDK's current API key and wraps each call in
 * handleApi to get a NetworkResult. Bodies are turned into domain values through HoldMapper. The
 * two list calls throw a domain exception on any result but Success, while createHold turns every
 * outcome into a CreateHoldDomainModel and never throws for one. The list calls log the result's
 * class name under TAG.
 */
package io.enabl3.android.hold_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.model.request.CreateHoldRequestBody
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.hold_data.mapper.HoldMapper
import io.enabl3.android.hold_domain.exception.CreateHoldException
import io.enabl3.android.hold_domain.exception.NoActiveHoldingsException
import io.enabl3.android.hold_domain.exception.NoHoldingsException
import io.enabl3.android.hold_domain.model.ActiveHoldingDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldRequestDomainModel
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel
import io.enabl3.android.hold_domain.repository.HoldRepository

import javax.inject.Inject

import timber.log.Timber

class HoldRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service
) : HoldRepository {

    companion object {
        const val TAG = "HoldRepositoryImpl"
    }

    /**
     * Enabl3SDK.apiKey is read at each call, so a key set after this repository was built is the
     * one sent.
     */
    override suspend fun getAvailableHolds(): List<HoldingProgramDomainModel> {
        val result = handleApi { enabl3Service.getHoldPrograms(Enabl3SDK.apiKey) }
        Timber.tag(TAG).d("getAvailableHolds result : ${result.javaClass.simpleName}")
        // SuccessWithoutBody, Error and Exception all end in the same NoHoldingsException, so
        // callers cannot tell them apart.
        if (result !is NetworkResult.Success) throw NoHoldingsException()
        return result.data.map { HoldMapper.toDomainModel(it) }
    }

    override suspend fun getUserActiveHolds(): List<ActiveHoldingDomainModel> {
        val result = handleApi { enabl3Service.getActiveHolds(Enabl3SDK.apiKey) }
        Timber.tag(TAG).d("getUserActiveHolds result : ${result.javaClass.simpleName}")
        // As above, any result but Success becomes NoActiveHoldingsException.
        if (result !is NetworkResult.Success) throw NoActiveHoldingsException()
        return result.data.map { HoldMapper.toDomainModel(it) }
    }

    /**
     * The new hold in the body is not read; the screen reloads the active holds after a success.
     */
    override suspend fun createHold(
        request: CreateHoldRequestDomainModel,
        walletType: WalletTypeDomainModel
    ): CreateHoldDomainModel {
        // The wallet type is sent by its uppercased name, for example Web3 becomes "WEB3".
        val body = CreateHoldRequestBody(request.programId, request.amount, walletType.name.uppercase())
        // The when has no else branch, so a new NetworkResult subclass will not compile until it
        // is handled here.
        return when (val result = handleApi { enabl3Service.createHold(Enabl3SDK.apiKey, body) }) {
            is NetworkResult.Success -> CreateHoldDomainModel.Success
            is NetworkResult.SuccessWithoutBody -> CreateHoldDomainModel.Success
            // The server's message (e.g. too little balance) is passed on for the screen to show.
            is NetworkResult.Error -> CreateHoldDomainModel.Error(CreateHoldException(result.message))
            is NetworkResult.Exception -> CreateHoldDomainModel.Error(CreateHoldException(null))
        }
    }
}
