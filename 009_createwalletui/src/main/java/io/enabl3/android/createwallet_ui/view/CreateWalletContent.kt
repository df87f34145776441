package io.enabl3.android.createwallet_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.createwallet_presentation.model.CreateWalletStep
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel
import io.enabl3.android.createwallet_ui.view.step_one.StepOnePage
import io.enabl3.android.createwallet_ui.view.step_two.StepTwoPage

/**
 * Step one shows and copies the seed phrase, step two checks four of its words.
 */
@Composable
fun CreateWalletContent(
    data: SeedPhraseScreenUiModel,
    onNextStepClick: () -> Unit,
    onShowSeedPhraseClick: () -> Unit,
    onCancelClick: () -> Unit,
    onCreateWalletClick: () -> Unit,
    onCopyClick: () -> Unit,
) {
    Box(Modifier.fillMaxSize().background(AppTheme.colors.blockBackgroundColor)) {
        when (data.step) {
            CreateWalletStep.STEP_ONE -> StepOnePage(data, onNextStepClick, onShowSeedPhraseClick, onCopyClick)
            CreateWalletStep.STEP_TWO -> StepTwoPage(data, onCancelClick, onCreateWalletClick)
        }
    }
}
