/*
 * Turns the error of a transactions screen state into a user-facing message. Known error kinds map
 * to localized strings from the shared common_ui resources, and unknown errors pass their own text
 * through. The list screen and the details screen use separate entry points, but both apply the
 * same mapping.
 */
package io.enabl3.android.transactions_ui.mapper

import android.content.res.Resources
import androidx.annotation.StringRes
import io.enabl3.android.common_ui.R
import io.enabl3.android.transactions_presentation.model.TransactionsErrorPresentationModel
import io.enabl3.android.transactions_presentation.model.TransactionsScreenState
import io.enabl3.android.transactions_presentation.model.details.TransactionDetailsScreenState
import javax.inject.Inject

class TransactionsErrorToUiMapper @Inject constructor(
    private val resources: Resources
) {

    /**
     * The when is exhaustive over the three error kinds handled here, so adding a kind to
     * TransactionsErrorPresentationModel requires a new branch. A filter-feature failure and a
     * transaction-load failure each get a fixed string.
     */
    fun toUi(presentationError: TransactionsScreenState.Error): String {
        return when (val error = presentationError.error) {
            is TransactionsErrorPresentationModel.EnableFeaturesError -> {
                string(R.string.failed_to_load_filters)
            }
            is TransactionsErrorPresentationModel.TransactionsError -> {
                string(R.string.failed_to_get_transactions)
            }
            is TransactionsErrorPresentationModel.Unknown -> error.text
        }
    }

    /**
     * Same mapping as toUi, applied to the details screen's error state. Unknown errors show their
     * text as given, without localization.
     */
    fun detailsToUi(
        presentationError: TransactionDetailsScreenState.Error
    ): String {
        return when (val error = presentationError.error) {
            is TransactionsErrorPresentationModel.EnableFeaturesError -> {
                string(R.string.failed_to_load_filters)
            }
            is TransactionsErrorPresentationModel.TransactionsError -> {
                string(R.string.failed_to_get_transactions)
            }
            is TransactionsErrorPresentationModel.Unknown -> error.text
        }
    }

    /**
     * Resolves the id against the injected Resources, so the text follows the current locale and
     * configuration.
     */
    private fun string(@StringRes stringResourceId: Int): String =
        resources.getString(stringResourceId)
}
