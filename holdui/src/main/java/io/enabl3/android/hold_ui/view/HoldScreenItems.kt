/*
 * Small composables for the hold tab's list: the segment switch, empty-state messages, an
 * active-hold card built from label and value rows, and the footer. Two helpers mirror typed text
 * into a Compose state. Nothing here changes the view model; clicks leave through the callbacks
 * passed in.
 */
package io.enabl3.android.hold_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.common_ui.widget.PoweredByEnable
import io.enabl3.android.hold_presentation.viewmodel.HoldScreenViewModel
import io.enabl3.android.hold_ui.model.HoldScreenDataUiModel

/**
 * The switch between the Hold tab (0) and My active holds (1).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun segmentControl(selectedPosition: Int, segmentList: List<Int>, onSegmentPositionChange: (Int) -> Unit) {
    // segmentList holds string resource ids. Each button's position in the list is the value sent
    // to onSegmentPositionChange, and itemShape rounds only the outer ends.
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        segmentList.forEachIndexed { index, title ->
            SegmentedButton(
                selected = index == selectedPosition,
                onClick = { onSegmentPositionChange(index) },
                shape = SegmentedButtonDefaults.itemShape(index, segmentList.size),
            ) { Text(stringResource(title)) }
        }
    }
}

@Composable
fun holdsEmptyContent() {
    EmptyContentContainer(stringResource(R.string.hold_programs_empty))
}

@Composable
fun activeHoldsEmptyContent() {
    EmptyContentContainer(stringResource(R.string.hold_active_empty))
}

/**
 * One of the user's holds: amount, gain, reward, duration and its dates. The view model is not
 * read here.
 */
@Composable
fun activeHoldItem(data: HoldScreenDataUiModel, viewModel: HoldScreenViewModel, index: Int) {
    // index must lie within data.activeHoldsList, or the lookup throws.
    val hold = data.activeHoldsList[index]
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(AppTheme.colors.blockBackgroundColor, AppTheme.shapes.medium12)
            .padding(16.dp),
    ) {
        Text(hold.holdAmount, color = AppTheme.colors.textColor, style = AppTheme.typography.titleMedium)
        ActiveHoldRow(stringResource(R.string.hold_active_gain), hold.gain)
        ActiveHoldRow(stringResource(R.string.hold_active_reward), hold.earnedAmount)
        ActiveHoldRow(stringResource(R.string.hold_active_duration), hold.programDuration)
        ActiveHoldRow(stringResource(R.string.hold_active_started), hold.createdDateString)
        ActiveHoldRow(stringResource(R.string.hold_active_ends), hold.timeLeft)
    }
}

@Composable
private fun ActiveHoldRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
        // weight(1f) gives the label the free width, pushing the value to the row's end.
        Text(label, color = AppTheme.colors.textColor.copy(alpha = 0.6f), modifier = Modifier.weight(1f))
        Text(value, color = AppTheme.colors.textColor)
    }
}

@Composable
fun footerContent() {
    PoweredByEnable(Modifier)
}

/**
 * Keeps the typed text on screen and hands it on to the view model.
 */
fun onGeneralFieldChanged(value: String, textValue: MutableState<String>): String {
    // Writing the state recomposes whatever reads textValue; the same text is returned unchanged.
    textValue.value = value
    return value
}

/**
 * Same as the general field handler, so both forms update their text the same way.
 */
fun onWelcomeFieldChanged(value: String, textValue: MutableState<String>): String = onGeneralFieldChanged(value, textValue)
