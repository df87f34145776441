package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.transactions_presentation.model.TransactionsScreenState
import io.enabl3.android.transactions_ui.di.TransactionsScreenDependencies
import io.enabl3.android.transactions_ui.view.filters.ApplyClickAction
import io.enabl3.android.transactions_ui.view.filters.TransactionFilterItemsContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The activity tab: the paged transactions under a sticky header whose filter button opens the
 * filter sheet.
 */
@Composable
fun ActivityListScreen(
    transactionsScreenDependencies: TransactionsScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
) {
    transactionsScreenDependencies.destinationToUiMapper.setNavController(navController)
    transactionsScreenDependencies.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val viewState by transactionsScreenDependencies.viewState()
    transactionsScreenDependencies.HandleNotificationsAndDestinations()

    when (val state = viewState) {
        is TransactionsScreenState.Loaded -> ActivityList(state, transactionsScreenDependencies)
        is TransactionsScreenState.Error -> EmptyContentContainer(transactionsScreenDependencies.errorToUiMapper.toUi(state))
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun ActivityList(state: TransactionsScreenState.Loaded, dependencies: TransactionsScreenDependencies) {
    val lazyPagingItems = state.transactions.collectAsLazyPagingItems()
    val scope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val openBottomSheet = remember(calculation = OpenBottomSheetInitializer)
    val lastLoadedState = remember { mutableStateOf<TransactionsScreenState.Loaded?>(state) }
    SideEffect { lastLoadedState.value = state }
    // The filters as they were when the sheet opened; dismissing the sheet goes back to them.
    val initialFilterState = remember { mutableStateOf(state.filterState) }
    val title = stringResource(R.string.activity_list_title)

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        stickyHeader {
            with(StickyHeaderContent(title, state.isFilterApplied) {
                initialFilterState.value = state.filterState
                openBottomSheet.value = true
            }) { invoke() }
        }
        val refresh = lazyPagingItems.loadState.refresh
        if (refresh is LoadState.Error) {
            item { with(LoadErrorContent(refresh)) { invoke() } }
        } else if (refresh is LoadState.NotLoading && lazyPagingItems.itemCount == 0) {
            item { with(EmptyListContent(state.isFilterApplied)) { invoke() } }
        }
        items(count = lazyPagingItems.itemCount, key = ItemKeyIdentity) { index ->
            with(PagingItemContent(lazyPagingItems, dependencies.loadedToUiMapper, dependencies.viewModel::onTransactionClick)) {
                invoke(index)
            }
        }
        val append = lazyPagingItems.loadState.append
        if (append is LoadState.Error) {
            item { with(ErrorItemContent(append)) { invoke() } }
        }
        item { with(PoweredByFooter(lazyPagingItems)) { invoke() } }
    }

    if (openBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    resetFilterStateAndHideSheet(lastLoadedState, bottomSheetState, initialFilterState.value, dependencies)
                }.invokeOnCompletion(BottomSheetCompletionHandler(bottomSheetState, openBottomSheet))
            },
            sheetState = bottomSheetState,
            containerColor = AppTheme.colors.backgroundColor,
        ) {
            LazyColumn {
                item {
                    Text(
                        text = stringResource(R.string.filters),
                        color = AppTheme.colors.textColor,
                        style = AppTheme.typography.titleMedium,
                        modifier = Modifier.padding(16.dp),
                    )
                }
                TransactionFilterItemsContent(state.filterState) { dependencies.viewModel.onFilterClick(state, it) }(this)
                item {
                    RoundCornersButton(
                        text = stringResource(R.string.activity_filters_apply),
                        modifier = Modifier.padding(16.dp),
                        onClick = ApplyClickAction {
                            dependencies.viewModel.onApplyClick(state)
                            scope.launch { hideBottomSheet(bottomSheetState) }
                                .invokeOnCompletion(HideBottomSheetCompletionHandler(bottomSheetState, openBottomSheet))
                        }::invoke,
                    )
                }
            }
        }
    }
}
