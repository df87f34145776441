/*
 * The kinds of transaction, used by TransactionFilterItem to filter by type.
 */
package io.enabl3.android.base.model

enum class TransactionType {
    DEPOSIT,
    MISSION_EARN,
    REDEEM,
    TRANSFER_IN,
    TRANSFER_OUT,
    H2E_REWARD,
    PROMO_REWARD,
    WIDGET_CRYPTO_DEPOSIT,
    WIDGET_CRYPTO_WITHDRAWAL
}
