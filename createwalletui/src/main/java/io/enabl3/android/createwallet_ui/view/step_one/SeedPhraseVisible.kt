/*
 * Renders a SeedPhraseUiModel as a grid of labelled words on a rounded, themed card. The
 * composable reads the twelve part fields in order and hands each joined label to SeedText. The
 * screen order therefore runs from part1 to part12, left to right and top to bottom.
 */
package io.enabl3.android.createwallet_ui.view.step_one

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.createwallet_ui.model.SeedPhraseUiModel

/**
 * The caller's modifier comes before the fill, background and padding, so any padding the caller
 * adds falls outside the card's background.
 */
@Composable
fun SeedPhraseVisible(
    modifier: Modifier,
    seedPhrase: SeedPhraseUiModel
) {
    // Twelve seed words laid out in four rows of three, each shown as "prefix seed"
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.backgroundColor,
                AppTheme.shapes.large28
            )
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Every cell has the same weight, so each gets a third of the row width left after the
        // gaps, whatever the word lengths.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The label and the word are joined with one space, so a prefix "1" and the seed
            // "apple" show as "1 apple".
            SeedText(text = seedPhrase.part1.prefix + " " + seedPhrase.part1.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part2.prefix + " " + seedPhrase.part2.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part3.prefix + " " + seedPhrase.part3.seed, Modifier.weight(weight = 1f))
        }
        // Rows two to four repeat this layout for parts 4 to 12, so adding or removing words means
        // editing these rows and the model fields together.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SeedText(text = seedPhrase.part4.prefix + " " + seedPhrase.part4.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part5.prefix + " " + seedPhrase.part5.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part6.prefix + " " + seedPhrase.part6.seed, Modifier.weight(weight = 1f))
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SeedText(text = seedPhrase.part7.prefix + " " + seedPhrase.part7.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part8.prefix + " " + seedPhrase.part8.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part9.prefix + " " + seedPhrase.part9.seed, Modifier.weight(weight = 1f))
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The last row ends with part12, and there is no loop over parts, so the grid shows
            // only twelve words.
            SeedText(text = seedPhrase.part10.prefix + " " + seedPhrase.part10.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part11.prefix + " " + seedPhrase.part11.seed, Modifier.weight(weight = 1f))
            SeedText(text = seedPhrase.part12.prefix + " " + seedPhrase.part12.seed, Modifier.weight(weight = 1f))
        }
    }
}

@Preview
@Composable
private fun SeedPhraseVisiblePreview() {
    SdkTheme {

    }
}
