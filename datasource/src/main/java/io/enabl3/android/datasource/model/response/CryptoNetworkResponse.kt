/*
 * Answer of GET crypto/network, naming the withdrawal network.
 */
package io.enabl3.android.datasource.model.response

data class CryptoNetworkResponse(val networkName: String)
