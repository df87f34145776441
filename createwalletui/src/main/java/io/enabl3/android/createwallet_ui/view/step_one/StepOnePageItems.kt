/*
 * Pieces of the first seed phrase step: a title with a description, a tappable placeholder for the
 * hidden phrase, a centred icon-and-text copy row and the continue button. The continue button
 * joins two states: data.seedPhraseVisible from the ui model and the copy icon kept in a
 * MutableIntState that the caller owns. Whoever handles the copy click must switch that icon to
 * R.drawable.done_all before continuing becomes possible.
 */
package io.enabl3.android.createwallet_ui.view.step_one

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel

@Composable
fun StepOnePageSeedPhrase() {
    // The title and description sit 8dp apart, with 16dp side margins.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.seed_phrase_title), color = AppTheme.colors.textColor, style = AppTheme.typography.headlineSmall)
        Text(stringResource(R.string.seed_phrase_description), color = AppTheme.colors.textColor)
    }
}

@Composable
fun SeedPhraseHidden(onShowSeedPhraseClick: () -> Unit, modifier: Modifier) {
    // The caller's modifier comes first, then background, click and padding, so the 48dp vertical
    // padding lies inside the rounded background and is part of the tap area.
    Text(
        text = stringResource(R.string.seed_phrase_show),
        modifier = modifier
            .background(AppTheme.colors.backgroundColor, AppTheme.shapes.large28)
            .clickable(onClick = onShowSeedPhraseClick)
            .padding(vertical = 48.dp),
        color = AppTheme.colors.textColor,
        textAlign = TextAlign.Center
    )
}

@Composable
fun StepOnePageCopyButton(text: String, icon: Int, onClick: () -> Unit) {
    // The click is applied before the 16dp padding, so the padding can be tapped too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // icon is a drawable resource id. The null content description leaves the icon
        // unannounced, and Color.Unspecified keeps the drawable's own colours.
        Icon(painterResource(icon), contentDescription = null, tint = Color.Unspecified)
        Text(text, Modifier.padding(start = 8.dp), color = AppTheme.colors.mainColor)
    }
}

/**
 * Enabled once the phrase is shown and copied (the copy button then shows the done icon).
 */
@Composable
fun StepOnePageContinueButton(data: SeedPhraseScreenUiModel, copyButtonIcon: MutableIntState, onContinueClick: () -> Unit) {
    // Reading intValue here makes the button recompose when the caller switches the icon. Any id
    // other than done_all keeps it disabled, even with the phrase shown.
    RoundCornersButton(
        stringResource(R.string.common_buttons_continue),
        Modifier.padding(16.dp),
        data.seedPhraseVisible && copyButtonIcon.intValue == R.drawable.done_all,
        onContinueClick
    )
}
