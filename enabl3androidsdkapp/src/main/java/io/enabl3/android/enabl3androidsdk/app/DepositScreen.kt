package io.enabl3.android.enabl3androidsdk.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.RoundCornersButton

/**
 * Stand-in for the outside card payment provider of the "deposit" route, which is not part of
 * this build: it says so, and answers unpaid, so nothing is ever credited.
 */
@Composable
fun DepositScreen(onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.deposit_title), color = AppTheme.colors.textColor, style = AppTheme.typography.headlineLarge)
        Text(stringResource(R.string.deposit_provider_message), color = AppTheme.colors.textColor)
        Text(stringResource(R.string.deposit_not_paid), color = AppTheme.colors.warningColor)
        RoundCornersButton(stringResource(R.string.back), Modifier, onBack)
    }
}
