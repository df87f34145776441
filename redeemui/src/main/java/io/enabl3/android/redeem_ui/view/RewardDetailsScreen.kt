/*
 * Shows one reward from RedeemViewModel and drives the payment ModalBottomSheet from two sources.
 * A remembered flag is set on confirm and cleared on dismiss, and the view model's
 * paymentMethodScreenState is passed to the sheet content. Confirm raises the flag and asks the
 * view model to load the payment state. The sheet's callbacks forward to the view model, casting
 * the current state to Loaded. Hiding runs in coroutines from rememberCoroutineScope, and the flag
 * is cleared only after the hide finishes.
 */
package io.enabl3.android.redeem_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.ErrorColumnItem
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_presentation.model.state.RedeemDetailsScreenState
import io.enabl3.android.redeem_ui.di.RedeemDetailsScreenDependencies
import io.enabl3.android.redeem_ui.view.details.DelayedBackAction
import io.enabl3.android.redeem_ui.view.details.DismissSheetOnHide
import io.enabl3.android.redeem_ui.view.details.DismissSheetOnHideAgain
import io.enabl3.android.redeem_ui.view.details.HideBottomSheet
import io.enabl3.android.redeem_ui.view.details.HideBottomSheetAgain
import io.enabl3.android.redeem_ui.view.details.OpenBottomSheetInitializer
import io.enabl3.android.redeem_ui.view.details.RewardDetailsActionsItem
import io.enabl3.android.redeem_ui.view.details.RewardDetailsTitleItem
import io.enabl3.android.redeem_ui.view.redeem.PaymentMethodBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The "rewardDetails/{rewardId}" route: the reward and, on confirm, the payment-method sheet. When
 * the redeem has finished the sheet hides and the screen goes back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardDetailsScreen(
    dependencies: RedeemDetailsScreenDependencies,
    rewardId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    // This scope belongs to the composition, so hide and back coroutines launched in it are
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    dependencies.destinationToUiMapper.setNavController(navController)
    dependencies.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val state by dependencies.viewState()
    // Collected apart from the details state, so sheet changes recompose this screen on their own.
    val paymentState by dependencies.viewModel.paymentMethodScreenState.collectAsState()
    dependencies.HandleNotificationsAndDestinations()
    // Keyed on rewardId: a new id reloads, while recompositions with the same id do not.
    LaunchedEffect(rewardId) { dependencies.viewModel.onEnter(rewardId) }

    // OpenBottomSheetInitializer is the remember calculation, so its result survives
    // recomposition. Its value gates whether the sheet is composed below.
    val openBottomSheet = remember(calculation = OpenBottomSheetInitializer)
    // With skipPartiallyExpanded the sheet opens fully and hides in one move, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    LazyColumn(modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor)) {
        when (val screenState = state) {
            RedeemDetailsScreenState.Loading -> item { CircularProgressIndicator(Modifier.padding(16.dp), color = AppTheme.colors.mainColor) }
            is RedeemDetailsScreenState.Error -> item { ErrorColumnItem(dependencies.errorToUiMapper.detailsErrorToUi(screenState)) }
            is RedeemDetailsScreenState.Loaded -> {
                val data = dependencies.loadedToUiMapper.toUi(screenState)
                item { RewardDetailsTitleItem(data)(this) }
                item {
                    // Confirm raises the flag before requesting the load, so the sheet opens
                    // immediately and shows whatever payment state is current until the view model
                    // updates it.
                    RewardDetailsActionsItem(
                        data,
                        onConfirmClick = {
                            openBottomSheet.value = true
                            dependencies.viewModel.onBottomSheetOpen(screenState.reward.name, screenState.reward.amount)
                        },
                        onCancelClick = dependencies.viewModel::onBackAction
                    )(this)
                }
            }
        }
    }

    // The sheet exists only while the flag is true; clearing the flag removes it from composition.
    if (openBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { openBottomSheet.value = false },
            sheetState = sheetState,
            containerColor = AppTheme.colors.blockBackgroundColor
        ) {
            // Each cast reads paymentState when the callback fires and needs it to be Loaded.
            // PaymentMethodBottomSheet wires these callbacks only in its Loaded branch, while
            // onCancelClick and onFinished need no cast. The cancel handler hides first and clears
            // the flag in invokeOnCompletion, which runs whether the hide finishes or is
            // cancelled. onFinished launches two unordered coroutines: one hides and then runs
            // DismissSheetOnHide, the other runs DelayedBackAction.
            PaymentMethodBottomSheet(
                state = paymentState,
                loadedToUiMapper = dependencies.redeemLoadedToUiMapper,
                errorToUiMapper = dependencies.errorToUiMapper,
                onRedeemClick = { dependencies.viewModel.onRedeemAction(rewardId, paymentState as PaymentMethodScreenState.Loaded) },
                onSelectWalletClick = { dependencies.viewModel.onSelectWalletClick(paymentState as PaymentMethodScreenState.Loaded) },
                onCancelClick = {
                    scope.launch(block = HideBottomSheetAgain(sheetState))
                        .invokeOnCompletion(DismissSheetOnHideAgain(sheetState, openBottomSheet))
                },
                onWalletSelected = { dependencies.viewModel.onWalletSelected(paymentState as PaymentMethodScreenState.Loaded, it) },
                onApplySelectedWalletClick = {
                    dependencies.viewModel.onApplySelectedWalletClick(paymentState as PaymentMethodScreenState.Loaded, it)
                },
                onFinished = {
                    scope.launch(block = HideBottomSheet(sheetState))
                        .invokeOnCompletion(DismissSheetOnHide(sheetState, openBottomSheet))
                    scope.launch(block = DelayedBackAction(dependencies))
                }
            )
        }
    }
}
