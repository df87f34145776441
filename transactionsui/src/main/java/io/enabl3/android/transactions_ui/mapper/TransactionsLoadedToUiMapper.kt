/*
 * Builds the rows of the activity list from transaction domain models. A transaction becomes an
 * item row with localized text, a whole-number amount string and a type-based icon. A date
 * separator becomes a header row whose label is formatted from its date. Type-specific text and
 * icon choices are delegated to the common_ui StringUtils, ResUtils and TimeUtils helpers, with
 * Resources passed in where localization is needed.
 */
package io.enabl3.android.transactions_ui.mapper

import android.content.res.Resources
import io.enabl3.android.common_ui.utils.ResUtils
import io.enabl3.android.common_ui.utils.StringUtils
import io.enabl3.android.common_ui.utils.TimeUtils
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import io.enabl3.android.transactions_ui.model.ActivityListUiItem
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class TransactionsLoadedToUiMapper @Inject constructor(
    private val resources: Resources,
) {

    internal fun toActivityItemUiModel(
        transactionModel: TransactionDomainModel
    ): ActivityListUiItem {
        // The when covers both domain variants without an else branch, so each new variant needs
        // its own row mapping.
        return when (transactionModel) {
            is TransactionDomainModel.Transaction -> {
                // The description is a string resource id chosen by transaction type and resolved
                // here. The amount is cut to whole units with setScale(0, DOWN), which drops the
                // fraction toward zero, so 12.9 gives 12 and -3.7 gives -3. A null tokenAmount is
                // shown as zero.
                ActivityListUiItem.ActivityItemUiModel(
                    id = transactionModel.id,
                    description = resources.getString(
                        StringUtils.getTransactionDescription(transactionModel.type)
                    ),
                    title = StringUtils.getTransactionTitle(
                        transactionModel.title,
                        transactionModel.type,
                        resources
                    ),
                    amountChange = StringUtils.getTransactionAmountString(
                        transactionModel.tokenAmount?.setScale(
                            0,
                            RoundingMode.DOWN
                        ) ?: BigDecimal.ZERO
                    ),
                    createdDate = transactionModel.createdDate,
                    iconResId = ResUtils.getTransactionIconResIdByType(transactionModel.type)
                )
            }
            is TransactionDomainModel.Separator -> {
                // The separator label is produced from the date with Resources, so it is localized
                // rather than a raw date.
                ActivityListUiItem.ActivityListSeparator(
                    TimeUtils.formatDateForSeparator(resources, transactionModel.date)
                )
            }
        }
    }
}
