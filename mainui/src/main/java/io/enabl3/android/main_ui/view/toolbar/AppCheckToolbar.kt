/*
 * Draws one line with the balance and token name on the block background, padded 16 dp and aligned
 * to the start. The balance goes through toPlainString, so it never shows in exponent form: 1E+3
 * appears as 1000.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme
import java.math.BigDecimal

/**
 * The fixed toolbar of app-check mode: the balance with the label it is given, and no actions.
 */
@Composable
fun AppCheckToolbar(
    modifier: Modifier,
    balance: BigDecimal,
    tokenName: String,
) {
    Box(
        modifier = modifier
            .background(AppTheme.colors.blockBackgroundColor)
            .padding(16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = "${balance.toPlainString()} $tokenName",
            color = AppTheme.colors.textColor,
            style = AppTheme.typography.headlineMedium,
        )
    }
}
