/*
 * Outcome of wallet creation: a payload-free success, or an error wrapping CreateWalletException.
 */
package io.enabl3.android.createwallet_domain.model

import io.enabl3.android.createwallet_domain.exception.CreateWalletException

sealed class CreateWalletDomainModel {
    data object Success : CreateWalletDomainModel()
    data class Error(val exception: CreateWalletException) : CreateWalletDomainModel()
}
