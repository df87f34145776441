/*
 * Draws a centered welcome card: a rocket icon above text whose first line is a description string
 * and whose second line is a bold highlight in the main color. Background, border, shape, colors
 * and type all come from AppTheme, and the preview wraps the card in SdkTheme to supply them. The
 * caller's modifier sets the width and outer spacing.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme

@Composable
fun WelcomeHoldBanner(modifier: Modifier) {
    // Background and border are applied before the padding, so they cover the whole card and the
    // 16 dp padding only insets the content.
    Column(
        modifier = modifier
            .background(AppTheme.colors.blockBackgroundColor, AppTheme.shapes.medium12)
            .border(1.dp, AppTheme.colors.blockInnerBackgroundColor, AppTheme.shapes.medium12)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.rocket),
            contentDescription = "",
            modifier = Modifier.width(20.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Calling stringResource inside the builder works because buildAnnotatedString runs its
        // block inline during composition.
        val text = buildAnnotatedString {
            append(stringResource(id = R.string.programs_welcome_program_description_sdk))
            append("\n")
            // withStyle ends the span after its block, so only the highlight string gets the bold
            // main color.
            withStyle(SpanStyle(AppTheme.colors.mainColor, fontWeight = FontWeight.W700)) {
                append(stringResource(id = R.string._10_seconds_program))
            }
        }
        Text(
            text,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.textColor.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

@Preview
@Composable
private fun WelcomeHoldBannerPreview() {
    SdkTheme {
        WelcomeHoldBanner(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
        )
    }
}
