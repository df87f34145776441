/*
 * A message-less DomainException, thrown when fetching the network name fails.
 */
package io.enabl3.android.cryptowithdrawal_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class GetNetworkInfoException : DomainException()
