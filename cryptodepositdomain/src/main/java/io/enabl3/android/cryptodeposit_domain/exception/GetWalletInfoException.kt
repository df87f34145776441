/*
 * A DomainException subtype with no fields, told apart from other domain errors only by its type.
 */
package io.enabl3.android.cryptodeposit_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class GetWalletInfoException : DomainException()
