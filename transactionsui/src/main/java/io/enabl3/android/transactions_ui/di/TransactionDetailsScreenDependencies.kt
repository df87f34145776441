/*
 * Bundles what the transaction details screen needs into one holder: the view model, a coroutine
 * context provider, and mappers for loaded state, notifications, errors and destinations. Four of
 * these go to the shared compose holder base, while the loaded and error mappers are only exposed
 * as properties here.
 */
package io.enabl3.android.transactions_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transactions_presentation.model.TransactionsPresentationNotification
import io.enabl3.android.transactions_presentation.model.details.TransactionDetailsScreenState
import io.enabl3.android.transactions_presentation.viewmodel.TransactionDetailsViewModel
import io.enabl3.android.transactions_ui.mapper.TransactionsErrorToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsNotificationToUiMapper
import io.enabl3.android.transactions_ui.mapper.details.TransactionDetailsLoadedToUiMapper

/**
 * As a data class, its equality and copy cover all six properties, not just those handed to the
 * base.
 */
internal data class TransactionDetailsScreenDependencies(
  val viewModel: TransactionDetailsViewModel,
  val coroutineContextProvider: CoroutineContextProvider,
  val loadedToUiMapper: TransactionDetailsLoadedToUiMapper,
  val notificationToUiMapper: TransactionsNotificationToUiMapper,
  val errorToUiMapper: TransactionsErrorToUiMapper,
  val destinationToUiMapper: SimpleDestinationToUiMapper,
) : BaseComposeHolder<TransactionDetailsScreenState, TransactionsPresentationNotification>(
  viewModel,
  coroutineContextProvider,
  notificationToUiMapper,
  destinationToUiMapper,
)
