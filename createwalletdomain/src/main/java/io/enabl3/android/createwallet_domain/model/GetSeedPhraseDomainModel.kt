/*
 * Outcome of fetching a seed phrase: success holds the words as a list, and error wraps
 * GetSeedPhraseException.
 */
package io.enabl3.android.createwallet_domain.model

import io.enabl3.android.createwallet_domain.exception.GetSeedPhraseException

sealed class GetSeedPhraseDomainModel {
    data class Success(val seedPhraseWords: List<String>) : GetSeedPhraseDomainModel()
    data class Error(val error: GetSeedPhraseException) : GetSeedPhraseDomainModel()
}
