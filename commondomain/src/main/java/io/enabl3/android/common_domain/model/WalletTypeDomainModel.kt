/*
 * Selects which of the two balances getBalance reads.
 */
package io.enabl3.android.common_domain.model

enum class WalletTypeDomainModel {
    Widget, Web3
}
