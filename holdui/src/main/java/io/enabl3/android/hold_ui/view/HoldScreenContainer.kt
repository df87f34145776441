/*
 * Shows the hold screen as one lazy list: a segment control, then either the hold-creation content
 * (position 0) or the user's active holds (any other position), then a footer. HoldScreenContainer
 * skips everything while the screen is hidden or has no data. Otherwise it reads the selected tab
 * from the view model and passes it down, with the view model's setter as the tab-change callback.
 * HoldScreenContent keeps the input text in local state and copies data.inputFieldValue into it.
 * After a successful create it refreshes, resets the tab and clears the text. When the keyboard
 * opens, it scrolls to the selected general holds.
 */
package io.enabl3.android.hold_ui.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.enabl3.android.common_presentation.states.CreateHoldButtonState
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.utils.Keyboard
import io.enabl3.android.common_ui.utils.keyboardAsState
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.hold_presentation.viewmodel.HoldScreenViewModel
import io.enabl3.android.hold_ui.model.HoldScreenDataUiModel
import io.enabl3.android.hold_ui.view.hold.generalHoldBlock
import io.enabl3.android.hold_ui.view.hold.welcomeHoldBlock
import io.enabl3.android.hold_ui.view.hold.zeroBalanceHoldBlock
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Item keys for the LazyColumn. Keys must be unique within one list, so each of the single items
 * below uses its own constant.
 */
const val SEGMENT_CONTROL = "SegmentControl"
const val HOLDS_EMPTY = "HoldsEmpty"
const val ACTIVE_HOLDS_EMPTY = "ActiveHoldsEmpty"
const val BUTTON = "Button"
const val FIELD = "Field"
const val INFO_BLOCK = "InfoBlock"
const val WELCOME_HOLD = "WelcomeHold"
const val WELCOME_HOLD_BANNER = "WelcomeHoldBanner"
const val ZERO_BALANCE_LAYOUT = "ZeroBalanceLayout"
const val SHARE_OF_THE_POOL = "ShareOfThePool"

@Composable
fun HoldScreenContainer(
    viewModel: HoldScreenViewModel,
    visible: Boolean,
    data: HoldScreenDataUiModel?,
    onHoldSelected: (String) -> Unit,
    onFieldValueChanged: (String) -> Unit,
    onCreateHoldClick: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Returning here means the tab flow is not collected while the screen is hidden or data is
    // null.
    if (!visible || data == null) return
    // Collects only while the lifecycle is at least STARTED, so tab changes made in the background
    // arrive on resume.
    val selectedSegmentControlPosition = viewModel.selectedSegmentTabPosition.collectAsStateWithLifecycle()

    // Both the segment control and the success effect below write the tab through
    // viewModel::setSegmentControlPosition. The new value then comes back as selectedPosition on
    // the next recomposition.
    HoldScreenContent(
        data,
        selectedSegmentControlPosition.value,
        onHoldSelected,
        onFieldValueChanged,
        onCreateHoldClick,
        onRefresh,
        viewModel::setSegmentControlPosition,
        viewModel
    )
}

@Composable
fun HoldScreenContent(
    data: HoldScreenDataUiModel,
    selectedPosition: Int,
    onHoldSelected: (String) -> Unit,
    onFieldValueChanged: (String) -> Unit,
    onCreateHoldClick: () -> Unit,
    onRefresh: () -> Unit,
    onSegmentPositionChange: (Int) -> Unit,
    viewModel: HoldScreenViewModel,
) {
    // The remembered list state keeps the scroll position across recompositions. It is also what
    // the keyboard effect scrolls.
    val listState = rememberLazyListState()
    // Index 0 of this list is the Hold tab and index 1 is My Active Holds, matching the when on
    // selectedPosition below.
    val segmentList = remember {
        listOf(
            R.string.hold_to_earn_buttons_hold,
            R.string.hold_to_earn_navigation_my_active_hold
        )
    }
    val scope = rememberCoroutineScope()

    // Cancels any scroll or reset coroutines still running when this content leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            scope.cancel()
        }
    }

    // This local copy is what the input fields display. It is overwritten whenever
    // data.inputFieldValue changes and cleared after a successful create.
    val textValue = remember {
        mutableStateOf("")
    }

    // Keyed on the value itself, so it runs again only when the model supplies a different input
    // value.
    LaunchedEffect(data.inputFieldValue) {
        Timber.d("updating inputfield value from data: $data")
        textValue.value = data.inputFieldValue
    }

    val isKeyboardOpen by keyboardAsState()

    // Restarts only when the button state changes, and does nothing for any state other than
    // Success.
    LaunchedEffect(data.createHoldButtonState) {
        if (data.createHoldButtonState != CreateHoldButtonState.Success) return@LaunchedEffect

        // Worked order: the tab goes to -1, which falls into the active-holds branch, then the
        // refresh, then a 200 ms pause, then the tab returns to 0 and the text is cleared. This
        // makes the Hold branch leave and re-enter composition.
        scope.launch(Dispatchers.Default) {
            onSegmentPositionChange(-1)
            onRefresh()
            delay(200)
            onSegmentPositionChange(0)
            textValue.value = ""
        }
    }

    // Keyed on the keyboard state, and acts only on the change to Opened.
    LaunchedEffect(isKeyboardOpen) {
        if (isKeyboardOpen == Keyboard.Opened) {
            /**
             * Scroll to top, then to the selected hold, when keyboard opened
             */
            scope.launch {
                listState.scrollToItem(0)

                // The pause gives the list time to settle after jumping to the top. If several
                // holds are selected, each one is scrolled to in turn, ending on the last. In the
                // LazyColumn the holds follow the segment control, so each sits one row further on.
                delay(100)

                data.generalHoldsList.forEachIndexed { index, modelUi ->
                    if (modelUi.isSelected) {
                        listState.animateScrollToItem(index + 1)
                    }
                }
            }
        }
    }

    // Remembered so the same arrangement instance is passed on every recomposition.
    val lazyColumnVerticalArrangement = remember { LazyColumnVerticalArrangement() }

    // imePadding shrinks the list by the keyboard height, so the rows that are scrolled to stay
    // above the keyboard.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        state = listState,
        verticalArrangement = lazyColumnVerticalArrangement,
    ) {
        // The segment control is always item 0. This is why the keyboard effect adds one to each
        // hold index.
        item(key = SEGMENT_CONTROL) {
            segmentControl(
                selectedPosition, segmentList, onSegmentPositionChange,
            )
        }

        when (selectedPosition) {
            //Hold
            0 -> {
                // Checked in order: welcome content first, then zero balance, then an empty list,
                // then the general holds. BigDecimal equality includes scale, so a balance of 0.00
                // does not match BigDecimal.ZERO and falls through to the later cases.
                when {
                    data.isWelcomeStakingAvailable && data.welcomeHoldModel != null -> {
                        welcomeHoldBlock(
                            data,
                            textValue.value,
                            {
                                // Each keystroke goes through onWelcomeFieldChanged with the local
                                // text state, and its result is forwarded to onFieldValueChanged.
                                onFieldValueChanged(onWelcomeFieldChanged(it, textValue))
                            },
                            onCreateHoldClick,
                        )
                    }
                    /**
                     *  Show layout when balance is zero and welcome staking is not available
                     */
                    (data.balance == BigDecimal.ZERO) && !data.isWelcomeStakingAvailable -> {
                        zeroBalanceHoldBlock { viewModel.zeroBalanceAction() }
                    }

                    // Reached when welcome content is not shown and the zero-balance layout is not
                    // shown either.
                    data.generalHoldsList.isEmpty() -> {
                        item(key = HOLDS_EMPTY) {
                            holdsEmptyContent()
                        }
                    }

                    else -> {
                        generalHoldBlock(
                            data,
                            onHoldSelected,
                            textValue.value,
                            {
                                // Same flow as the welcome field, but through
                                // onGeneralFieldChanged.
                                onFieldValueChanged(onGeneralFieldChanged(it, textValue))
                            },
                            onCreateHoldClick,
                        )
                    }
                }
            }

            //My Active Holds
            else -> {
                when {
                    data.activeHoldsList.isEmpty() -> {
                        item(key = ACTIVE_HOLDS_EMPTY) {
                            activeHoldsEmptyContent()
                        }
                    }

                    else -> {
                        // A minimum pending hold gets the fixed key "minimumPendingHold"; every
                        // other hold gets "activeHold" plus its holdUid. If two items used the
                        // fixed key, LazyColumn would reject the duplicate key.
                        items(data.activeHoldsList.size, key = { index ->
                            data.activeHoldsList[index].run {
                                return@run if (isMinimumPendingHold(
                                        data.isInstantHoldExists
                                    )
                                ) "minimumPendingHold" else "activeHold${holdUid}"
                            }
                        }
                        ) { index ->
                            activeHoldItem(
                                data,
                                viewModel,
                                index,
                            )
                        }
                    }
                }
            }
        }

        // The footer has no key and is added after whichever branch was shown.
        item {
            footerContent()
        }
    }
}
