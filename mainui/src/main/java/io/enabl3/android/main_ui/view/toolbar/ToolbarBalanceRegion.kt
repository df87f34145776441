/*
 * Stacks up to three lines: the balance with its token, the hold amount, and the exchange rate.
 * The rate text arrives already formatted in MainToolbarState. Amounts use toPlainString and are
 * not rounded here.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.main_ui.model.MainToolbarState
import java.math.BigDecimal

/**
 * Balance and token, the amount on hold when there is one, and the exchange rate.
 */
@Composable
fun ToolbarBalanceRegion(toolbarState: MainToolbarState) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(
            text = "${toolbarState.balance.toPlainString()} ${toolbarState.tokenName}",
            color = AppTheme.colors.textColor,
            style = AppTheme.typography.headlineMedium,
        )
        // Only a strictly positive hold adds this line. getMainToolbarHeightRange uses the same
        // test to add HoldBalanceHeight, so with a zero or negative hold there is neither this
        // line nor the extra height.
        if (toolbarState.holdBalance > BigDecimal.ZERO) {
            Text(
                text = stringResource(R.string.main_hold_balance_s, "${toolbarState.holdBalance.toPlainString()} ${toolbarState.tokenName}"),
                color = AppTheme.colors.textColor,
                style = AppTheme.typography.bodyMedium,
            )
        }
        // The rate line is dimmed to 60% alpha of the text colour.
        Text(
            text = toolbarState.currencyRate,
            color = AppTheme.colors.textColor.copy(alpha = 0.6f),
            style = AppTheme.typography.bodySmall,
        )
    }
}
