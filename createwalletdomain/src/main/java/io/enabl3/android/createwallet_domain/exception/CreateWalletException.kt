/*
 * Domain error carrying optional text, raised when wallet creation fails.
 */
package io.enabl3.android.createwallet_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class CreateWalletException(val text: String?) : DomainException()
