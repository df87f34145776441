/*
 * Turns presentation-layer navigation destinations into UI destinations that act on a
 * NavHostController. The controller is not injected: setNavController must store it before toUi
 * runs. toUi then passes it into each destination it builds. It handles only transaction-details
 * and Back destinations and throws for anything else.
 */
package io.enabl3.android.transactions_ui.mapper

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_ui.navigation.exception.UnhandledDestinationException
import io.enabl3.android.architecture_ui.navigation.mapper.DestinationToUiMapper
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
import io.enabl3.android.common_presentation.navigation.ViewTransactionDetailsPresentationDestination
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.TransactionDetailsUiDestination
import javax.inject.Inject

class TransactionsDestinationToUiMapper @Inject constructor(
    private val analytics: Analytics
) : DestinationToUiMapper {
    /**
     * Set only through setNavController; if toUi runs before that, reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    /**
     * A details destination also carries the transaction id and the injected analytics, while Back
     * needs only the controller.
     */
    override fun toUi(presentationDestination: PresentationDestination): UiDestination {
        return if (presentationDestination is ViewTransactionDetailsPresentationDestination) {
            TransactionDetailsUiDestination(
                presentationDestination.transactionId,
                analytics,
                navController
            )
        } else if (presentationDestination is PresentationDestination.Back) {
            BackUiDestination(
                navController
            )
        } else {
            // Any other destination type, including ones from other features, ends here, so a new
            // destination must get its own branch first.
            throw UnhandledDestinationException(presentationDestination)
        }
    }

    fun setNavController(navController: NavHostController) {
        this.navController = navController
    }
}
