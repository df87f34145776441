/*
 * Renders a seed-phrase confirmation grid of twelve cells in four rows of three, where eight cells
 * show their word read-only and four (parts 11, 2, 9 and 4) must be typed back. Each typed cell
 * owns a remembered string. Every edit recomposes the grid, which recomputes that cell's match
 * flag and restarts an effect that calls onAllWordsCorrect once all four strings equal their
 * seeds. The preview builds a sample model whose prefixes are the part number followed by a dot.
 */
package io.enabl3.android.createwallet_ui.view.step_two

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.createwallet_ui.model.SeedCheckUiModel
import io.enabl3.android.createwallet_ui.model.SeedPhraseUiModel

import kotlinx.coroutines.launch

@Composable
fun SeedPhraseCheck(
    modifier: Modifier,
    seedPhrase: SeedPhraseUiModel,
    onAllWordsCorrect: () -> Unit
) {

    // All four typed strings start empty, so nothing matches at first. The match checks compare
    // exact strings, so case and spacing count: "Car" or "car " never equals "car".
    val textValue11 = remember { mutableStateOf("") }
    val textValue2 = remember { mutableStateOf("") }
    val textValue9 = remember { mutableStateOf("") }
    val textValue4 = remember { mutableStateOf("") }

    val coroutineScope = rememberCoroutineScope()

    // All four typed values are keys, so each keystroke in any field restarts the effect and
    // re-runs the full check. The callback fires each time the texts become all-matching again
    // after an edit, not only the first time.
    LaunchedEffect(textValue11.value, textValue2.value, textValue9.value, textValue4.value) {
        // The check runs in a job of the composable's own scope rather than the effect's scope, so
        // restarting the effect does not cancel a job already launched.
        coroutineScope.launch {
            // The four conditions are joined with &&, so a single mismatching field stops the
            // callback.
            if (
                seedPhrase.part11.seed == textValue11.value &&
                seedPhrase.part2.seed == textValue2.value &&
                seedPhrase.part9.seed == textValue9.value &&
                seedPhrase.part4.seed == textValue4.value
            ) {
                onAllWordsCorrect()
            }
        }
    }


    // Fills the width on a rounded themed background, with 12 dp inner padding and 16 dp between
    // rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.backgroundColor,
                shape = AppTheme.shapes.large28
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Every cell has weight 1f, so the three cells in a row split its width equally. This row
        // spaces its cells 12 dp apart, while the other rows use 16 dp.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A read-only cell shows its prefix, a space, then the word; in the preview this gives
            // "1. parrot".
            SeedTextDisabled(text = seedPhrase.part1.prefix + " " + seedPhrase.part1.seed, Modifier.weight(1f))
            // `correct` is recomputed on every recomposition from the current text, giving
            // per-field feedback independently of the all-correct callback.
            SeedTextField(
                number = seedPhrase.part11.prefix,
                textValue = textValue11.value,
                onValueChange = { value ->
                    textValue11.value = value
                },
                correct = seedPhrase.part11.seed == textValue11.value,
                Modifier.weight(1f)
            )
            SeedTextDisabled(text = seedPhrase.part5.prefix + " " + seedPhrase.part5.seed, Modifier.weight(1f))
        }

        // The editable cell sits first in this row and in the last row, in the middle of the first
        // row, and last in the third row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SeedTextField(
                number = seedPhrase.part2.prefix,
                textValue = textValue2.value,
                onValueChange = { value ->
                    textValue2.value = value
                },
                correct = seedPhrase.part2.seed == textValue2.value,
                Modifier.weight(1f)
            )
            SeedTextDisabled(text = seedPhrase.part8.prefix + " " + seedPhrase.part8.seed, Modifier.weight(1f))
            SeedTextDisabled(text = seedPhrase.part7.prefix + " " + seedPhrase.part7.seed, Modifier.weight(1f))
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SeedTextDisabled(text = seedPhrase.part3.prefix + " " + seedPhrase.part3.seed, Modifier.weight(1f))
            SeedTextDisabled(text = seedPhrase.part12.prefix + " " + seedPhrase.part12.seed, Modifier.weight(1f))
            SeedTextField(
                number = seedPhrase.part9.prefix,
                textValue = textValue9.value,
                onValueChange = { value ->
                    textValue9.value = value
                },
                correct = seedPhrase.part9.seed == textValue9.value,
                Modifier.weight(1f)
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SeedTextField(
                number = seedPhrase.part4.prefix,
                textValue = textValue4.value,
                onValueChange = { value ->
                    textValue4.value = value
                },
                correct = seedPhrase.part4.seed == textValue4.value,
                Modifier.weight(1f)
            )
            SeedTextDisabled(text = seedPhrase.part6.prefix + " " + seedPhrase.part6.seed, Modifier.weight(1f))
            SeedTextDisabled(text = seedPhrase.part10.prefix + " " + seedPhrase.part10.seed, Modifier.weight(1f))
        }

    }
}

@Preview
@Composable
private fun SeedPhraseCheckPreview() {
    // Wraps the grid in SdkTheme so that the AppTheme colors and shapes it reads have values.
    SdkTheme {
        // Several parts share a word here. Typing "car", "domain", "car" and "layer" into the
        // fields for 11, 2, 9 and 4 marks all of them correct and calls the empty callback.
        SeedPhraseCheck(
            modifier = Modifier,
            seedPhrase = SeedPhraseUiModel(
                part1 = SeedPhrasePart("parrot", 1),
                part11 = SeedPhrasePart("car", 11),
                part5 = SeedPhrasePart("layer", 5),
                part2 = SeedPhrasePart("domain", 2),
                part8 = SeedPhrasePart("parrot", 8),
                part7 = SeedPhrasePart("car", 7),
                part3 = SeedPhrasePart("layer", 3),
                part12 = SeedPhrasePart("parrot", 12),
                part9 = SeedPhrasePart("car", 9),
                part4 = SeedPhrasePart("layer", 4),
                part6 = SeedPhrasePart("parrot", 6),
                part10 = SeedPhrasePart("car", 10),
            ),
            onAllWordsCorrect = {}
        )
    }
}

/** The previews' (word, number) form of a part. */
private fun SeedPhrasePart(seed: String, number: Int) = SeedCheckUiModel("$number.", seed)
