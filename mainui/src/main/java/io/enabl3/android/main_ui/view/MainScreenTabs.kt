/*
 * Holds the selected tab index and renders a tab row above the body for that index. Titles come
 * from tabTitles in order, so a title's list position is the index the when below switches on. The
 * missions tab reads its lists and counts from MainScreenDataUiModel and forwards each click to
 * the view model. The hold and activity tabs build their own content from their dependency
 * bundles, sharing the navigation controller and snackbar host.
 */
package io.enabl3.android.main_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.hold_ui.di.HoldScreenDependencies
import io.enabl3.android.hold_ui.view.HoldScreen
import io.enabl3.android.main_presentation.viewmodel.MainScreenViewModel
import io.enabl3.android.main_ui.model.MainScreenDataUiModel
import io.enabl3.android.transactions_ui.di.TransactionsScreenDependencies
import io.enabl3.android.transactions_ui.view.activity_list.ActivityListScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Order matters: index 0 is missions, 1 is hold, and any other index falls to activity in the when
 * below, so a new title also needs its own branch there.
 */
private val tabTitles = listOf(
    R.string.layout_navigation_missions,
    R.string.layout_navigation_hold_to_earn,
    R.string.layout_navigation_activity,
)

/**
 * The tabs under the toolbar: missions and rewards, hold, and activity. Only the selected tab is
 * composed; the missions list reports its scroll to the toolbar through lazyListState.
 */
@Composable
fun MainScreenTabs(
    modifier: Modifier,
    toolbarHeight: Float,
    viewModel: MainScreenViewModel,
    data: MainScreenDataUiModel,
    holdScreenDependencies: HoldScreenDependencies,
    transactionsScreenDependencies: TransactionsScreenDependencies,
    lazyListState: LazyListState,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // rememberSaveable keeps the chosen tab across configuration changes and saved-state
    // restoration; it starts at missions (0).
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }

    Column(modifier = modifier.background(AppTheme.colors.backgroundColor)) {
        // A one-dp divider at 38% of the text colour replaces the row's default divider.
        PrimaryTabRow(
            selectedTabIndex = selectedTab,
            containerColor = AppTheme.colors.backgroundColor,
            contentColor = AppTheme.colors.mainColor,
            divider = {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = AppTheme.colors.textColor.copy(alpha = 0.38F),
                )
            },
        ) {
            // Each tab's index is its position in tabTitles; a click stores that index, which
            // recomposes both the row and the body below.
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = index == selectedTab,
                    onClick = { selectedTab = index },
                    text = { Text(stringResource(title)) },
                )
            }
        }

        // Only the branch for the selected index is composed, so remembered state inside a tab is
        // dropped when another tab is chosen. lazyListState is held by the caller, so the missions
        // list keeps its scroll position.
        when (selectedTab) {
            // The missions tab is the only one given lazyListState, so it is the only one whose
            // scrolling reaches the toolbar.
            0 -> MissionsAndRewardsScreen(
                appCheck = data.appCheck,
                needToShowInviteBanner = data.showInviteBanner,
                referrerReferralRewardAmount = data.referrerReferralRewardAmount,
                missions = data.missionsList,
                rewards = data.rewardsList,
                totalMissionsCount = data.totalMissionsCount,
                totalRedeemCount = data.totalRedeemCount,
                onAllMissionsClick = { viewModel.onViewAllMissionsAction() },
                onAllRewardsClick = { viewModel.onViewAllRewardsAction() },
                onRewardClick = { viewModel.onViewRewardAction(it) },
                onMissionClick = { viewModel.onViewMissionAction(it) },
                onInviteClick = { viewModel.onActionViewInviteFriend() },
                listState = lazyListState,
            )
            // Index 1 is hold. Any other value, including one outside 0..2, shows activity.
            1 -> HoldScreen(holdScreenDependencies, navController, snackbarHostState, snackbarScope)
            else -> ActivityListScreen(transactionsScreenDependencies, navController, snackbarHostState, snackbarScope)
        }
    }
}
