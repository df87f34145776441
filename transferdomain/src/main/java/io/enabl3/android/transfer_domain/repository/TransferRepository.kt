/*
 * Domain contract for sending one transfer, which the data layer implements over the network
 * service.
 */
package io.enabl3.android.transfer_domain.repository

import io.enabl3.android.transfer_domain.model.CreateTransferRequestDomainModel
import io.enabl3.android.transfer_domain.model.TransferResultDomainModel

interface TransferRepository {
    suspend fun makeTransfer(request: CreateTransferRequestDomainModel): TransferResultDomainModel
}
