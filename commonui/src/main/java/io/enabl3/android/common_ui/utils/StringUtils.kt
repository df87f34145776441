/*
 * Turns transaction data into display text. It provides string resource ids for descriptions,
 * titles, amounts signed and suffixed with the SDK token name, and compact k/m/b number formats.
 * Type lookups come in two flavors, one over the TransactionType enum and one over raw strings.
 * The string versions know only seven names and send anything else to a default.
 */
package io.enabl3.android.common_ui.utils

import android.content.res.Resources
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.base.model.TransactionType
import io.enabl3.android.common_ui.R
import java.math.BigDecimal
import java.util.Locale

object StringUtils {
    /**
     * The when has no else branch, so each new TransactionType must be mapped here. H2E_REWARD
     * reuses a navigation label string.
     */
    fun getTransactionDescription(type: TransactionType): Int = when (type) {
        TransactionType.DEPOSIT -> R.string.deposit_title
        TransactionType.MISSION_EARN -> R.string.transactions_history_types_mission_earn
        TransactionType.REDEEM -> R.string.redeem_title
        TransactionType.TRANSFER_IN -> R.string.transactions_history_types_transfer_in
        TransactionType.TRANSFER_OUT -> R.string.transactions_history_types_transfer_out
        TransactionType.H2E_REWARD -> R.string.layout_navigation_hold_to_earn
        TransactionType.PROMO_REWARD -> R.string.transactions_history_types_promo_reward
        TransactionType.WIDGET_CRYPTO_DEPOSIT -> R.string.transactions_history_types_widget_crypto_deposit
        TransactionType.WIDGET_CRYPTO_WITHDRAWAL -> R.string.transactions_history_types_widget_crypto_withdrawal
    }

    /**
     * Unknown strings, including the widget crypto names, become DEPOSIT rather than failing, so
     * callers cannot tell them apart from a real deposit.
     */
    fun getTransactionTypeFromString(type: String): TransactionType {
        return when (type) {
            "DEPOSIT" -> TransactionType.DEPOSIT
            "MISSION_EARN" -> TransactionType.MISSION_EARN
            "REDEEM" -> TransactionType.REDEEM
            "H2E_REWARD" -> TransactionType.H2E_REWARD
            "TRANSFER_IN" -> TransactionType.TRANSFER_IN
            "TRANSFER_OUT" -> TransactionType.TRANSFER_OUT
            "PROMO_REWARD" -> TransactionType.PROMO_REWARD
            else -> TransactionType.DEPOSIT
        }
    }

    /**
     * This is the string-keyed counterpart of the enum overload. Unknown strings get a generic
     * transaction label instead of the deposit one.
     */
    fun getTransactionDescription(type: String): Int = when (type) {
        "DEPOSIT" -> R.string.deposit_title
        "MISSION_EARN" -> R.string.transactions_history_types_mission_earn
        "REDEEM" -> R.string.redeem_title
        "H2E_REWARD" -> R.string.layout_navigation_hold_to_earn
        "TRANSFER_IN" -> R.string.transactions_history_types_transfer_in
        "TRANSFER_OUT" -> R.string.transactions_history_types_transfer_out
        "PROMO_REWARD" -> R.string.transactions_history_types_promo_reward
        else -> R.string.transaction
    }

    /**
     * Only DEPOSIT and the two transfer types swap the given title for a fixed resource string.
     * Every other type, known or not, returns title unchanged.
     */
    fun getTransactionTitle(title: String, type: String, resources: Resources): String {
        return when (type) {
            "DEPOSIT" -> resources.getString(R.string.moonpay)
            "MISSION_EARN" -> title
            "REDEEM" -> title
            "H2E_REWARD" -> title
            "TRANSFER_IN" -> resources.getString(R.string.from_web3_to_widget)
            "TRANSFER_OUT" -> resources.getString(R.string.from_widget_to_web3)
            "PROMO_REWARD" -> title
            else -> title
        }
    }

    /**
     * toPlainString prints without an exponent, so 1E+3 becomes "1000". Negative amounts get a
     * leading minus before their absolute value.
     */
    fun getTransactionAmountString(amount: BigDecimal): String {
        return if (amount.compareTo(BigDecimal.ZERO) < 0) {
            "-${amount.abs().toPlainString()} ${Enabl3SDK.tokenName}"
        } else {
            "${amount.toPlainString()} ${Enabl3SDK.tokenName}"
        }
    }

    /**
     * Values are compacted at each thousand boundary to two decimals plus a suffix. The US locale
     * always gives a dot as the decimal separator. Negative values are all below 1000, so they
     * print in full.
     */
    fun formatBigDecimal(value: BigDecimal): String {
        return when {
            // This keeps the BigDecimal's own scale, so 5.00 prints as "5.00" and 999.5 as
            // "999.5".
            value < BigDecimal(1000) -> value.toPlainString()
            // For example, 1234 / 1000 = 1.234 prints as "1.23k". Dividing by a power of ten
            // always terminates, so divide without a scale cannot throw here.
            value < BigDecimal(1000000) -> String.format(
                Locale.US,
                "%.2fk",
                value.divide(BigDecimal(1000)).toDouble()
            )

            // For example, 2500000 prints as "2.50m". A billion or more falls through to the b
            // suffix.
            value < BigDecimal(1000000000) -> String.format(
                Locale.US,
                "%.2fm",
                value.divide(BigDecimal(1000000)).toDouble()
            )

            else -> String.format(
                Locale.US, "%.2fb", value.divide(BigDecimal(1000000000)).toDouble()
            )
        }
    }
}
