/*
 * Draws step two as a lazy list: a title, the word check, the create button and the cancel button.
 * One remembered flag links the check to the create button: the check's callback sets it, and the
 * button reads it as its enabled state. Cancel and create go straight to the callbacks passed in.
 */
package io.enabl3.android.createwallet_ui.view.step_two

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel

/**
 * Step two: the user retypes four words; "create wallet" is enabled once all four are right.
 */
@Composable
fun StepTwoPage(data: SeedPhraseScreenUiModel, onCancelClick: () -> Unit, onCreateWalletClick: () -> Unit) {
    // The flag is remembered for as long as this page stays composed, and nothing here sets it
    // back to false.
    var allWordsCorrect by remember { mutableStateOf(false) }
    // The list fills the page with a 40dp top inset, and remember creates the arrangement object
    // only once.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(top = 40.dp),
        verticalArrangement = remember { LazyColumnVerticalArrangement() },
    ) {
        // Each item has a fixed string key, so the four items keep their identity across
        // recompositions.
        item("title") {
            Text(stringResource(R.string.seed_phrase_check_title), Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.textColor)
        }
        item("seedPhraseCheck") {
            // The trailing lambda is the check's success callback, and its only action is to set
            // the flag.
            SeedPhraseCheck(Modifier.padding(horizontal = 12.dp), data.seedPhrase) { allWordsCorrect = true }
        }
        item("createButton") {
            // allWordsCorrect is passed as the enabled argument.
            RoundCornersButton(stringResource(R.string.create_wallet), Modifier.padding(horizontal = 16.dp), allWordsCorrect, onCreateWalletClick)
        }
        item("cancelButton") {
            TextButton(onClick = onCancelClick, modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(stringResource(R.string.cancel), color = AppTheme.colors.textColor)
            }
        }
    }
}
