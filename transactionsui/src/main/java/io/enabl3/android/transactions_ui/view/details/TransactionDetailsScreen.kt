package io.enabl3.android.transactions_ui.view.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.enabl3.android.base.model.TransactionType
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.transactions_presentation.model.details.TransactionDetailsScreenState
import io.enabl3.android.transactions_ui.di.TransactionDetailsScreenDependencies
import io.enabl3.android.transactions_ui.model.TransactionDetailsUiModel
import kotlinx.coroutines.CoroutineScope

/**
 * The "transactionDetails/{id}" screen: loads the transaction on entry and shows the fields its
 * type has.
 */
@Composable
internal fun TransactionDetailsScreen(
    transactionDetailsScreenDependencies: TransactionDetailsScreenDependencies,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
    transactionId: String,
) {
    val dependencies = transactionDetailsScreenDependencies
    dependencies.destinationToUiMapper.setNavController(navController)
    dependencies.notificationToUiMapper.setScopeAndState(snackbarScope, snackbarHostState)
    val viewState by dependencies.viewState()
    dependencies.HandleNotificationsAndDestinations()
    LaunchedEffect(transactionId) { dependencies.viewModel.onEnter(transactionId) }

    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.backgroundColor)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { dependencies.viewModel.onBackAction() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back), tint = AppTheme.colors.textColor)
            }
            Text(stringResource(R.string.transaction_details_title), color = AppTheme.colors.textColor, style = AppTheme.typography.titleMedium)
        }
        when (val state = viewState) {
            is TransactionDetailsScreenState.Loaded -> TransactionDetailsContent(dependencies.loadedToUiMapper.toUi(state.details))
            is TransactionDetailsScreenState.Error -> EmptyContentContainer(dependencies.errorToUiMapper.detailsToUi(state))
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

@Composable
private fun TransactionDetailsContent(details: TransactionDetailsUiModel) {
    val rows = buildList {
        add(R.string.transaction_details_type to details.typeName)
        add(R.string.transaction_details_date to details.date)
        add(R.string.transaction_details_status to details.status)
        add(R.string.common_labels_amount to details.tokenAmount)
        add(R.string.transaction_details_usdt_amount to details.usdtAmount)
        when (details.type) {
            TransactionType.MISSION_EARN -> add(R.string.transaction_details_mission to details.missionName)
            TransactionType.REDEEM -> add(R.string.transaction_details_reward to details.rewardName)
            TransactionType.H2E_REWARD -> {
                add(R.string.transaction_details_program to details.programName)
                add(R.string.transaction_details_program_rate to details.programRate)
                add(R.string.transaction_details_hold_gain to details.holdGainPercents)
                add(R.string.transaction_details_amount_on_hold to details.tokenAmountOnHold)
                add(R.string.transaction_details_total to details.tokenAmountReward)
            }
            else -> Unit
        }
        add(R.string.transaction_details_exchange_rate to details.exchangeRate)
    }
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Icon(painterResource(details.iconResId), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(48.dp))
        rows.forEach { (label, value) ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(stringResource(label), color = AppTheme.colors.textColor.copy(alpha = 0.6f), modifier = Modifier.weight(1f))
                Text(value, color = AppTheme.colors.textColor)
            }
        }
    }
}
