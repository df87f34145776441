/*
 * Body of POST wallet, sending the seed phrase as words.
 */
package io.enabl3.android.datasource.model.request

data class CreateWalletRequestBody(val seedPhrase: List<String>)
