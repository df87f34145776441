/*
 * Shows the create-wallet step held in the ui model and animates the change whenever data.step
 * changes. The column paints the block background behind both pages while they slide. Each offset
 * object maps the content width to a start or end x, so the pair chosen in transitionSpec sets the
 * slide direction.
 */
package io.enabl3.android.createwallet_ui.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.createwallet_presentation.model.CreateWalletStep
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel
import io.enabl3.android.createwallet_ui.view.step_one.StepOnePage
import io.enabl3.android.createwallet_ui.view.step_two.StepTwoPage

/**
 * Step one shows and copies the seed phrase, step two checks four of its words. Going on slides
 * the next step in from the right; going back slides step one in from the left.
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
    Column(Modifier.fillMaxSize().background(AppTheme.colors.blockBackgroundColor)) {
        // StepContentWeight gives weight 1f, so the animated area takes all the column's height.
        AnimatedContent(
            targetState = data.step,
            modifier = Modifier.weight(StepContentWeight()),
            transitionSpec = {
                if (targetState == CreateWalletStep.STEP_TWO) {
                    // The offset lambdas receive the content's full width: at 400px step two
                    // starts at x = 400 and step one leaves toward x = -400.
                    slideInHorizontally(initialOffsetX = StepTwoSlideInOffset) togetherWith
                        slideOutHorizontally(targetOffsetX = StepOneSlideOutOffset)
                } else {
                    // Any target other than STEP_TWO takes this branch: at 400px step one enters
                    // from x = -400 and step two exits to x = 400.
                    slideInHorizontally(initialOffsetX = StepOneSlideInOffset) togetherWith
                        slideOutHorizontally(targetOffsetX = StepTwoSlideOutOffset)
                }
            },
            label = "CreateWalletStep",
        ) { step ->
            when (step) {
                // step is the state each animating copy was created for, so during a slide the
                // outgoing page keeps drawing its own step.
                CreateWalletStep.STEP_ONE -> StepOnePage(data, onNextStepClick, onShowSeedPhraseClick, onCopyClick)
                CreateWalletStep.STEP_TWO -> StepTwoPage(data, onCancelClick, onCreateWalletClick)
            }
        }
    }
}
