/*
 * Renders the rewards list from the view model's state. It first wires the nav controller and
 * snackbar into the dependency mappers, then starts loading once. It shows a spinner, an error
 * item, or a header with the count followed by one row per reward. A single
 * RedeemPreviewCustomPainter, sized from the screen width, is shared by every row.
 */
package io.enabl3.android.redeem_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.utils.dpToPx
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.common_ui.widget.ErrorColumnItem
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.redeem_presentation.model.state.AllRedeemScreenState
import io.enabl3.android.redeem_ui.di.AllRedeemScreenDependencies
import kotlinx.coroutines.CoroutineScope

/**
 * The "allRewards" route: the whole rewards catalogue; a tap opens the reward's details.
 */
@Composable
fun AllRewardsScreen(
    dependencies: AllRedeemScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // Both mappers are set on every composition, before HandleNotificationsAndDestinations below.
    dependencies.destinationToUiMapper.setNavController(navController)
    dependencies.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by dependencies.viewState()
    dependencies.HandleNotificationsAndDestinations()
    // Keyed on Unit, so onEnter runs when the screen enters composition, not on each
    // recomposition; leaving and returning runs it again.
    LaunchedEffect(Unit) { dependencies.viewModel.onEnter() }

    val context = LocalContext.current
    val mainColor = AppTheme.colors.mainColor
    // Card width is the screen width minus 32 dp, matching the 16 dp horizontal padding on each
    // side in RedeemColumnItem. For example, 360 dp gives 328 dp, then converted to pixels.
    val previewWidth = dpToPx(LocalConfiguration.current.screenWidthDp - 32, context).toInt()
    // Only previewWidth is a key, so the painter is rebuilt when the width changes, for example on
    // rotation.
    val painter = remember(previewWidth) {
        // The 130 dp height, in pixels, matches the 130 dp preview box in RedeemColumnItem.
        RedeemPreviewCustomPainter(mainColor.copy(alpha = 0.25f), mainColor, context, dpToPx(130, context).toInt(), previewWidth)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor),
        verticalArrangement = remember { LazyColumnVerticalArrangement() }
    ) {
        when (val screenState = state) {
            AllRedeemScreenState.Loading -> item { CircularProgressIndicator(Modifier.padding(16.dp), color = mainColor) }
            is AllRedeemScreenState.Error -> item { ErrorColumnItem(dependencies.errorToUiMapper.toUi(screenState)) }
            is AllRedeemScreenState.Loaded -> {
                val rewards = dependencies.loadedToUiMapper.toUi(screenState)
                item {
                    Text(
                        stringResource(R.string.all_rewards_d, rewards.size),
                        color = AppTheme.colors.textColor,
                        style = AppTheme.typography.headlineSmall,
                        modifier = Modifier.fillMaxWidth().padding(16.dp)
                    )
                }
                // The header still shows, with count 0, above the empty message.
                if (rewards.isEmpty()) item { EmptyContentContainer(stringResource(R.string.redeem_empty_message)) }
                // Rows are keyed by reward id so their state follows the reward when the list
                // changes. LazyColumn throws if two rewards share an id.
                items(rewards, key = { it.id }) { reward ->
                    RedeemColumnItem(reward, dependencies.viewModel::onViewRewardAction, painter)
                }
            }
        }
    }
}
