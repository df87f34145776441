/*
 * Answer of GET wallet/seed-phrase: the words as an ordered list.
 */
package io.enabl3.android.datasource.model.response

data class SeedPhraseResponse(val seedPhraseWords: List<String>)
