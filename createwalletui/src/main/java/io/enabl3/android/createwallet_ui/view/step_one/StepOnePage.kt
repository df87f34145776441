/*
 * Shows the first create-wallet step as a lazy list. The list has a header item, then either a
 * prompt to reveal the seed phrase or the phrase itself with a copy button, then a continue
 * button. The passed model decides which branch is shown. The copy button's label and icon are
 * local remembered state that switches to a "copied" look on tap. The icon state object itself is
 * handed to the continue button. Two previews render the hidden and visible cases.
 */
package io.enabl3.android.createwallet_ui.view.step_one

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.createwallet_presentation.model.CreateWalletStep
import io.enabl3.android.createwallet_ui.model.SeedCheckUiModel
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel
import io.enabl3.android.createwallet_ui.model.SeedPhraseUiModel

@Composable
fun StepOnePage(
    data: SeedPhraseScreenUiModel, onContinueClick: () -> Unit,
    onShowSeedPhraseClick: () -> Unit, onCopyClick: () -> Unit,
) {
    val copyString = stringResource(id = R.string.common_buttons_copy)
    val copiedString = stringResource(id = R.string.copied)
    // remember has no keys, so a tap's change survives recomposition and stays until the page
    // leaves composition. A later change in copyString does not reset it.
    val copyButtonText: MutableState<String> = remember { mutableStateOf(copyString) }
    // The same MutableIntState object is passed to the continue button, so that button sees the
    // icon switch to done_all after a copy.
    val copyButtonIcon: MutableIntState = remember { mutableIntStateOf(R.drawable.copy) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(top = 40.dp),
        verticalArrangement = remember { LazyColumnVerticalArrangement() },
    ) {
        item(key = "seedPhrase") {
            StepOnePageSeedPhrase()
        }
        // Each branch uses its own item keys, so toggling visibility swaps items rather than
        // reusing the hidden prompt's slot for the phrase.
        if (!data.seedPhraseVisible) item("seedPhraseHidden") {
            SeedPhraseHidden(
                onShowSeedPhraseClick = onShowSeedPhraseClick,
                modifier = Modifier.fillMaxWidth().padding( start = 16.dp, top = 40.dp, end = 16.dp)
            )
        } else {
            item("seedPhraseVisible") {
                SeedPhraseVisible(
                    modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 40.dp, end = 12.dp),
                    seedPhrase = data.seedPhrase
                )
            }
            // The copy button exists only in the visible branch, so copying is possible only after
            // the phrase is revealed.
            item("copyButton") {
                StepOnePageCopyButton(
                    text = copyButtonText.value,
                    icon = copyButtonIcon.intValue,
                    onClick = {
                        // Show the "copied" state on the button before handing off the copy
                        copyButtonText.value = copiedString
                        copyButtonIcon.intValue = R.drawable.done_all
                        onCopyClick.invoke()
                    },
                )
            }
        }
        // The continue button is always present in both branches and gets the whole model plus the
        // copy icon state.
        item("continueButton") {
            StepOnePageContinueButton(
                data = data,
                copyButtonIcon = copyButtonIcon,
                onContinueClick = onContinueClick
            )
        }
    }
}

@Composable
@Preview
private fun StepOnePagePreview() {
    SdkTheme {
        StepOnePage(
            data = SeedPhraseScreenUiModel(
                step = CreateWalletStep.STEP_ONE,
                seedPhraseVisible = false,
                seedPhrase = previewSeedPhrase("")
            ),
            onContinueClick = {},
            onShowSeedPhraseClick = {},
            onCopyClick = {}
        )
    }
}

@Composable
@Preview
private fun StepOnePagePreview2() {
    SdkTheme {
        StepOnePage(
            data = SeedPhraseScreenUiModel(
                step = CreateWalletStep.STEP_ONE,
                seedPhraseVisible = true,
                seedPhrase = previewSeedPhrase("word1 word2 word3 word4 word5 word6 word7 word8 word9 word10 word11 word12")
            ),
            onContinueClick = {},
            onShowSeedPhraseClick = {},
            onCopyClick = {}
        )
    }
}

/** Twelve parts "1." to "12." from the space-separated words; missing words are empty. */
private fun previewSeedPhrase(words: String): SeedPhraseUiModel {
    // The split is recomputed for each index. With the twelve preview words, index 9 gives "10."
    // paired with "word10". With an empty string, index 0 gets the single empty piece and the rest
    // fall back to "".
    val parts = List(12) { SeedCheckUiModel("${it + 1}.", words.split(" ").getOrElse(it) { "" }) }
    // The parts are passed positionally, so parts[0] through parts[11] must stay in numbering
    // order.
    return SeedPhraseUiModel(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[8], parts[9], parts[10], parts[11])
}
