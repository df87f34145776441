/*
 * Outcome of one transfer: Success carries nothing, and Error carries the server's reason.
 */
package io.enabl3.android.transfer_domain.model

import io.enabl3.android.transfer_domain.exception.TransferException

sealed class TransferResultDomainModel {
    data object Success : TransferResultDomainModel()
    data class Error(val exception: TransferException) : TransferResultDomainModel()
}
