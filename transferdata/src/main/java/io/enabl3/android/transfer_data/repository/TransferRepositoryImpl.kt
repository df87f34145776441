/*
 * Sends one transfer to the service and turns the network result into the domain's two-way result.
 * handleApi wraps the service call, the outcome is logged under TAG, and a when maps each of the
 * four NetworkResult cases to Success or Error.
 */
package io.enabl3.android.transfer_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.model.request.TransferRequestBody
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.transfer_domain.exception.TransferException
import io.enabl3.android.transfer_domain.model.CreateTransferRequestDomainModel
import io.enabl3.android.transfer_domain.model.TransferResultDomainModel
import io.enabl3.android.transfer_domain.repository.TransferRepository
import javax.inject.Inject
import timber.log.Timber

class TransferRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service
) : TransferRepository {

    companion object {
        const val TAG = "TransferRepositoryImpl"
    }

    /**
     * Any success, with or without a body, is Success; the server's message is passed on.
     */
    override suspend fun makeTransfer(request: CreateTransferRequestDomainModel): TransferResultDomainModel {
        return handleApi {
            // The API key is read from Enabl3SDK on every call, so a key set after this repository
            // is built still applies. The amount and direction go into the body unchanged.
            enabl3Service.transfer(Enabl3SDK.apiKey, TransferRequestBody(request.amount, request.transferIn))
        }.also {
            Timber.tag(TAG).d("makeTransfer result : $it")
        }.let {
            when (it) {
                is NetworkResult.Success -> TransferResultDomainModel.Success
                is NetworkResult.SuccessWithoutBody -> TransferResultDomainModel.Success
                is NetworkResult.Error -> TransferResultDomainModel.Error(TransferException(it.message))
                is NetworkResult.Exception -> TransferResultDomainModel.Error(TransferException(null))
            }
        }
    }
}
