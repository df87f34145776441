/*
 * Builds the hold tab's lazy-list sections and the cards inside them. welcomeHoldBlock and
 * generalHoldBlock both end with the amount field, the share of the pool and the create button,
 * under the same item keys, so only one of them can sit in a list at a time. zeroBalanceHoldBlock
 * replaces the programs. HoldColumnItem lays out a program card with ConstraintLayout and passes
 * its id to the select callback. CreateHoldButton turns the view model's button state into an
 * enabled label, a disabled label or a spinner.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import io.enabl3.android.common_presentation.states.CreateHoldButtonState
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.model.HoldProgramDayModel
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.CreateHoldTextField
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.hold_ui.model.HoldScreenDataUiModel
import io.enabl3.android.hold_ui.model.HoldUiModel
import io.enabl3.android.hold_ui.view.BUTTON
import io.enabl3.android.hold_ui.view.FIELD
import io.enabl3.android.hold_ui.view.SHARE_OF_THE_POOL
import io.enabl3.android.hold_ui.view.WELCOME_HOLD
import io.enabl3.android.hold_ui.view.WELCOME_HOLD_BANNER
import io.enabl3.android.hold_ui.view.ZERO_BALANCE_LAYOUT

/**
 * The welcome program for new users: the banner, the program (always selected), the amount field
 * and the create button.
 */
fun LazyListScope.welcomeHoldBlock(
    data: HoldScreenDataUiModel,
    textValue: String,
    onFieldValueChanged: (String) -> Unit,
    onCreateHoldClick: () -> Unit,
) {
    // Keys give each item a stable identity, so Compose keeps its remembered state when items
    // around it change.
    item(key = WELCOME_HOLD_BANNER) {
        WelcomeHoldBanner(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth())
    }
    item(key = WELCOME_HOLD) {
        // The item exists even with no welcome program, just empty. Its card's select action is
        // WelcomeHoldNoOpStringAction rather than a view model callback.
        data.welcomeHoldModel?.let { HoldColumnItem(it, WelcomeHoldNoOpStringAction()) }
    }
    item(key = FIELD) {
        // Recreated whenever the balance changes, so the limit follows the loaded balance. The
        // focus flag below survives recomposition but resets if the item leaves composition.
        val maxValue = remember(data.balance) { mutableStateOf(data.balance) }
        val isFocusRequested = remember { mutableStateOf(false) }
        // The call returns a composable lambda, which is invoked at once with ().
        WelcomeHoldBlockContent(data, maxValue, textValue, onFieldValueChanged, isFocusRequested)()
    }
    // data.shareOfThePool already arrives as a string here.
    item(key = SHARE_OF_THE_POOL) { ShareOfThePool(data.shareOfThePool) }
    // The click goes through WelcomeHoldCreateClickAction, built from the same onCreateHoldClick
    // the general block gets.
    item(key = BUTTON) { CreateHoldButton(data.createHoldButtonState, WelcomeHoldCreateClickAction(onCreateHoldClick)) }
}

/**
 * Shown instead of the programs when there is nothing to hold; the action leads to the missions.
 */
fun LazyListScope.zeroBalanceHoldBlock(onAction: () -> Unit) {
    // A single item; its button calls onAction.
    item(key = ZERO_BALANCE_LAYOUT) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            EmptyContentContainer(stringResource(R.string.hold_zero_balance_message))
            RoundCornersButton(stringResource(R.string.hold_view_missions), Modifier.padding(horizontal = 16.dp), onAction)
        }
    }
}

/**
 * The programs to choose from, then the amount field, the share of the pool and the create button.
 */
fun LazyListScope.generalHoldBlock(
    data: HoldScreenDataUiModel,
    onHoldSelected: (String) -> Unit,
    textValue: String,
    onFieldValueChanged: (String) -> Unit,
    onCreateHoldClick: () -> Unit,
) {
    // One item per program, keyed by program id; ids must be unique, as lazy lists reject repeated
    // keys.
    items(data.generalHoldsList.size, key = { data.generalHoldsList[it].id }) { index ->
        HoldColumnItem(data.generalHoldsList[index], onHoldSelected)
    }
    item(key = FIELD) {
        // Unlike the welcome field, the limit is read straight from data.balance.
        // inputFieldEnabled locks the field while a create request runs.
        CreateHoldTextField(
            textValue = textValue,
            inputFieldEnabled = data.inputFieldEnabled,
            modifier = Modifier.padding(horizontal = 16.dp),
            tokenName = data.tokenName,
            maxValue = data.balance,
            onFieldValueChanged = GeneralHoldBlockFieldListener(onFieldValueChanged),
            onKeyboardRequested = GeneralHoldBlockNoOp,
            singleLine = true,
        )
    }
    item(key = SHARE_OF_THE_POOL) { ShareOfThePool(data.shareOfThePool) }
    item(key = BUTTON) { CreateHoldButton(data.createHoldButtonState, GeneralHoldBlockCreateClick(onCreateHoldClick)) }
}

/**
 * One program: its duration on the left in the program's colour, then per year, income share,
 * tokens on hold and users; the selected one has a main-colour border.
 */
@Composable
internal fun HoldColumnItem(model: HoldUiModel, onHoldSelected: (String) -> Unit) {
    // A selected card gets the main colour and a 2 dp border; the others get a 1 dp border in the
    // inner background colour.
    val borderColor = if (model.isSelected) AppTheme.colors.mainColor else AppTheme.colors.blockInnerBackgroundColor
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(AppTheme.colors.blockBackgroundColor, AppTheme.shapes.medium12)
            .border(if (model.isSelected) 2.dp else 1.dp, borderColor, AppTheme.shapes.medium12)
            .clickable { onHoldSelected(model.id) }
            .padding(16.dp),
    ) {
        // Nine references, split over two createRefs calls. Each child below is placed by a
        // constraints object given the references it hangs off.
        val (image, perYearTitle, perYearValue, incomeShareTitle, incomeShareValue) = createRefs()
        val (tokensTitle, tokensValue, usersTitle, usersValue) = createRefs()
        // Limited programs show amount and cap, e.g. "500 / 1000000"; toPlainString keeps a cap
        // such as 1E+6 from printing in exponent form.
        val tokens = if (model.limited) "${model.tokens} / ${model.maxTokenAmount.toPlainString()}" else model.tokens
        HoldDayColumns(model.dayModel, Modifier.constrainAs(image, HoldColumnItemImageConstraints))
        HoldItemTitle(stringResource(R.string.hold_per_year), Modifier.constrainAs(perYearTitle, HoldColumnItemPerYearTitleConstraints(image)))
        HoldItemValue(model.perYear, Modifier.constrainAs(perYearValue, HoldColumnItemPerYearValueConstraints(perYearTitle, image)))
        HoldItemTitle(stringResource(R.string.hold_income_share), Modifier.constrainAs(incomeShareTitle, HoldColumnItemIncomeShareTitleConstraints(perYearTitle)))
        HoldItemValue(model.incomeShare, Modifier.constrainAs(incomeShareValue, HoldColumnItemIncomeShareValueConstraints(incomeShareTitle)))
        HoldItemTitle(stringResource(R.string.hold_tokens), Modifier.constrainAs(tokensTitle, HoldColumnItemTokensTitleConstraints(perYearValue, image)))
        HoldItemValue(tokens, Modifier.constrainAs(tokensValue, HoldColumnItemTokensValueConstraints(tokensTitle)))
        HoldItemTitle(stringResource(R.string.hold_users), Modifier.constrainAs(usersTitle, HoldColumnItemUsersTitleConstraints(incomeShareValue)))
        HoldItemValue(model.users.toString(), Modifier.constrainAs(usersValue, HoldColumnItemUsersValueConstraints(usersTitle)))
    }
}

@Composable
private fun HoldDayColumns(dayModel: HoldProgramDayModel, modifier: Modifier) {
    // Flattens the day model into one to three (amount, label) pairs and the colour to draw them
    // in.
    val (columns, color) = when (dayModel) {
        is HoldProgramDayModel.OneColumn -> listOf(dayModel.amount to dayModel.amountLabel) to dayModel.textColor
        is HoldProgramDayModel.TwoColumns ->
            listOf(dayModel.amount1 to dayModel.amount1Label, dayModel.amount2 to dayModel.amount2Label) to dayModel.textColor
        is HoldProgramDayModel.ThreeColumns -> listOf(
            dayModel.amount1 to dayModel.amount1Label,
            dayModel.amount2 to dayModel.amount2Label,
            dayModel.amount3 to dayModel.amount3Label,
        ) to dayModel.textColor
    }
    // Columns sit side by side 8 dp apart, each centring its amount over its label.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        columns.forEach { (amount, label) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(amount.toString(), color = color, style = AppTheme.typography.titleLarge, fontWeight = FontWeight.W700)
                Text(label, color = color, style = AppTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
private fun HoldItemTitle(text: String, modifier: Modifier) {
    // Same 60% alpha as the active-hold labels.
    Text(text, modifier = modifier, color = AppTheme.colors.textColor.copy(alpha = 0.6f), style = AppTheme.typography.bodySmall)
}

@Composable
private fun HoldItemValue(text: String, modifier: Modifier) {
    Text(text, modifier = modifier, color = AppTheme.colors.textColor, style = AppTheme.typography.bodyLarge)
}

@Composable
private fun ShareOfThePool(shareOfThePool: String) {
    // The share string fills the resource's format argument.
    Text(
        text = stringResource(R.string.hold_share_of_the_pool_s, shareOfThePool),
        color = AppTheme.colors.textColor,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}

/**
 * Enabled only in the Default state that allows it; shows a progress circle while loading.
 */
@Composable
private fun CreateHoldButton(state: CreateHoldButtonState, onClick: () -> Unit) {
    // Only Default with isEnabled accepts clicks. Loading and Success are both disabled, and
    // Success shows the label again rather than the spinner.
    Button(
        onClick = onClick,
        enabled = state is CreateHoldButtonState.Default && state.isEnabled,
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        shape = AppTheme.shapes.extraLarge100,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.mainColor,
            contentColor = AppTheme.colors.backgroundColor,
        ),
    ) {
        if (state is CreateHoldButtonState.Loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppTheme.colors.backgroundColor)
        } else {
            Text(stringResource(R.string.hold_create_button))
        }
    }
}
