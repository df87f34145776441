/*
 * Lays out a full-screen column in the theme's background and text colors: a headline, three body
 * lines and a button whose action is left to the caller. SdkNavHost passes an action that either
 * records the first launch and goes to main, or pops back when the screen was opened from the
 * menu.
 */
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
 * The "welcomeScreen" route: how the SDK works, shown first on a first launch and from the menu.
 */
@Composable
fun WelcomeScreen(onContinue: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.how_it_works_title), color = AppTheme.colors.textColor, style = AppTheme.typography.headlineLarge)
        // Each resource in this list becomes its own Text, drawn in list order, so adding a line
        // means adding a resource here.
        for (line in listOf(R.string.how_it_works_missions, R.string.how_it_works_rewards, R.string.how_it_works_hold)) {
            Text(stringResource(line), color = AppTheme.colors.textColor, style = AppTheme.typography.bodyLarge)
        }
        RoundCornersButton(stringResource(R.string.how_it_works_continue), Modifier, onContinue)
    }
}
