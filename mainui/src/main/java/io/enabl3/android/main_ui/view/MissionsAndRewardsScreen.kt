/*
 * Renders one scrolling list made of a missions section, an optional referral banner, a rewards
 * section that appears only when appCheck is false, and a footer. Lists, counts and flags come in
 * ready-made; taps go back out through the callbacks, with item ids for single missions and
 * rewards. Painter objects for mission and reward items are held in remembered state: the mission
 * one is built once on first composition, and the reward one is rebuilt on a background dispatcher
 * whenever the measured list width changes. The coroutine scope that does that rebuild is
 * cancelled when the screen leaves composition.
 */
package io.enabl3.android.main_ui.view

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.utils.dpToPx
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.common_ui.widget.PoweredByEnable
import io.enabl3.android.common_ui.widget.SectionHeadlineRow
import io.enabl3.android.missions_ui.model.MissionUiModel
import io.enabl3.android.missions_ui.view.MissionColumnItem
import io.enabl3.android.missions_ui.view.MissionPreviewCustomPainter
import io.enabl3.android.redeem_ui.model.RedeemUiModel
import io.enabl3.android.redeem_ui.view.RedeemColumnItem
import io.enabl3.android.redeem_ui.view.RedeemPreviewCustomPainter
import io.enabl3.android.referral_ui.view.ReferralBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The listState parameter defaults to a remembered state, so a caller that passes its own can read
 * or drive the scroll position from outside.
 */
@Composable
fun MissionsAndRewardsScreen(
    appCheck: Boolean,
    needToShowInviteBanner: Boolean,
    referrerReferralRewardAmount: Int,
    missions: List<MissionUiModel>,
    rewards: List<RedeemUiModel>,
    totalMissionsCount: Int,
    totalRedeemCount: Int,
    onAllMissionsClick: () -> Unit,
    onAllRewardsClick: () -> Unit,
    onRewardClick: (id: String) -> Unit,
    onMissionClick: (id: String) -> Unit,
    onInviteClick: () -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // Starts at 0, so the first layout with any other usable width counts as a change and builds
    // the reward painter. For example, with a 1080 px wide list and dpToPx(32, context) giving 84,
    // the stored width becomes 996.
    var rewardColumnWidth by remember { mutableIntStateOf(0) }
    val mainColor = AppTheme.colors.mainColor
    // Stays null until the first width-triggered build finishes, so reward items receive null
    // before then; the same holds for the mission painter until its effect runs.
    val rewardShimmerProvider = remember {
        mutableStateOf<RedeemPreviewCustomPainter?>(null)
    }
    val missionShimmerProvider = remember {
        mutableStateOf<MissionPreviewCustomPainter?>(null)
    }

    // The constant key runs this effect only once while the screen stays in composition, so the
    // painter keeps the colour and context read at that moment.
    LaunchedEffect(key1 = true) {
        missionShimmerProvider.value = MissionPreviewCustomPainter(
            backgroundColor = mainColor.copy(alpha = 0.25f),
            shimmerColor = mainColor,
            context = context,
            cornerRadius = dpToPx(80, context).toInt()
        )
    }

    val arrangement = remember { LazyColumnVerticalArrangement() }

    LazyColumn(
        state = listState,
        verticalArrangement = arrangement,
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned {
                // Rebuild the reward preview painter whenever the usable column width changes
                val newCalculatedValue = it.size.width - dpToPx(32, context).toInt()
                // The comparison must happen before the assignment below, because afterwards both
                // values would always be equal.
                val isWidthChanged = rewardColumnWidth != newCalculatedValue
                rewardColumnWidth = it.size.width - dpToPx(32, context).toInt()

                if (isWidthChanged) {
                    Timber.d("Column width: $rewardColumnWidth")
                    // Each width change launches a new job and leaves earlier ones running, so
                    // whichever job finishes last sets the painter that items see.
                    scope.launch(Dispatchers.Default) {
                        rewardShimmerProvider.value = RedeemPreviewCustomPainter(
                            backgroundColor = mainColor.copy(alpha = 0.25f),
                            overlayTintColor = mainColor,
                            context = context,
                            previewHeight = dpToPx(130, context).toInt(),
                            previewWidth = rewardColumnWidth
                        )
                    }
                }
            }

    ) {
        // The key is the integer string-resource id; keys in a LazyColumn must be unique, and the
        // list throws if any mission or reward id equals it or another key.
        item(key = R.string.layout_navigation_missions) {
            HorizontalDivider(thickness = 32.dp, color = Color.Transparent)
            SectionHeadlineRow(
                title = stringResource(id = R.string.layout_navigation_missions),
                quantity = stringResource(
                    id = R.string.all_missions_d, totalMissionsCount
                ),
                onAllRewards = onAllMissionsClick
            )
            HorizontalDivider(thickness = 16.dp, color = Color.Transparent)
        }
        // The key lambda looks up the mission by index, so keys follow the list order as passed
        // in.
        items(
            count = missions.size,
            key = { missions[it].id }
        ) { index ->
            val mission = missions[index]
            MissionColumnItem(
                mission,
                { onMissionClick(it) },
                missionShimmerProvider.value
            )
            HorizontalDivider(
                thickness = 16.dp,
                color = Color.Transparent,
            )
        }
        // Shown only when there are zero missions; the header stays above it with the total count.
        if (missions.isEmpty()) {
            item(key = "empty_missions") {
                MissionsEmptyScreen()
            }
        }

        if (needToShowInviteBanner) {
            item(key = "invite_banner") {
                ReferralBanner(
                    referrerReferralRewardAmount = referrerReferralRewardAmount,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    { onInviteClick() }
                )
            }
        }
        // When appCheck is true, the whole rewards block is left out: header, items and empty
        // placeholder.
        if(!appCheck) {
            item(key = R.string.redeem_title) {
                HorizontalDivider(thickness = 16.dp, color = Color.Transparent)
                SectionHeadlineRow(
                    title = stringResource(id = R.string.redeem_title),
                    quantity = stringResource(
                        id = R.string.all_rewards_d, totalRedeemCount
                    ),
                    onAllRewards = onAllRewardsClick
                )
                HorizontalDivider(thickness = 16.dp, color = Color.Transparent)
            }
            items(
                count = rewards.size,
                key = { rewards[it].id }
            )
            { index ->
                val reward = rewards[index]
                RedeemColumnItem(
                    reward,
                    { onRewardClick(it) },
                    rewardShimmerProvider.value
                )
                HorizontalDivider(
                    thickness = 16.dp,
                    color = Color.Transparent,
                )
            }
            if (rewards.isEmpty()) {
                item(key = "empty_rewards") {
                    RewardsEmptyScreen()
                }
            }
        }

        // The footer gets navigation-bar inset padding only when either list is empty. The check
        // reads rewards even when appCheck hides the rewards section.
        item(key = "powered_by") {
            val modifier =
                if (rewards.isNotEmpty() && missions.isNotEmpty()) Modifier
                else Modifier.navigationBarsPadding()
            PoweredByEnable(modifier = modifier)
        }
    }
    // The Unit key registers this once; disposal cancels the scope, which stops any reward painter
    // build still running.
    DisposableEffect(Unit) {
        onDispose {
            Timber.d("MissionsAndRewardsScreen disposed")
            scope.cancel()
        }
    }
}

/**
 * The minimum height keeps the placeholder at least 100 dp tall even when the message is short.
 */
@Composable
fun MissionsEmptyScreen() {
    EmptyContentContainer(
        message = stringResource(R.string.missions_empty_message),
        modifier = Modifier.heightIn(min = 100.dp),
    )
}

@Composable
fun RewardsEmptyScreen() {
    EmptyContentContainer(
        message = stringResource(R.string.redeem_empty_message),
        modifier = Modifier.heightIn(min = 100.dp),
    )
}
