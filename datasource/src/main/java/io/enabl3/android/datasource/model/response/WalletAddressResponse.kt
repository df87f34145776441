/*
 * Answer of GET wallet/address: the wallet's address with its network name.
 */
package io.enabl3.android.datasource.model.response

data class WalletAddressResponse(val networkName: String, val walletAddress: String)
