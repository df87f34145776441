/*
 * Outcome of creating a hold: Error carries a CreateHoldException with any server message.
 */
package io.enabl3.android.hold_domain.model

import io.enabl3.android.hold_domain.exception.CreateHoldException

sealed class CreateHoldDomainModel {
    data object Success : CreateHoldDomainModel()
    data class Error(val exception: CreateHoldException) : CreateHoldDomainModel()
}
