/*
 * Domain error with no payload, signalling that fetching a seed phrase failed.
 */
package io.enabl3.android.createwallet_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class GetSeedPhraseException : DomainException()
