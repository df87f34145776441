/*
 * Gathers everything the transactions screen needs into one injectable holder, and passes the view
 * model, coroutine context provider, notification mapper and destination mapper up to
 * BaseComposeHolder, typed on the screen's state and notification models.
 */
package io.enabl3.android.transactions_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.transactions_presentation.model.TransactionsPresentationNotification
import io.enabl3.android.transactions_presentation.model.TransactionsScreenState
import io.enabl3.android.transactions_presentation.viewmodel.TransactionsViewModel
import io.enabl3.android.transactions_ui.mapper.TransactionsDestinationToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsErrorToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsLoadedToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsNotificationToUiMapper

import javax.inject.Inject

/**
 * The injector fills all six constructor values. Only four go to the base class, in its positional
 * order; the loaded and error mappers are held here as properties alone.
 */
data class TransactionsScreenDependencies @Inject constructor(
  val viewModel: TransactionsViewModel,
  val coroutineContextProvider: CoroutineContextProvider,
  val loadedToUiMapper: TransactionsLoadedToUiMapper,
  val notificationToUiMapper: TransactionsNotificationToUiMapper,
  val errorToUiMapper: TransactionsErrorToUiMapper,
  val destinationToUiMapper: TransactionsDestinationToUiMapper,
) : BaseComposeHolder<TransactionsScreenState, TransactionsPresentationNotification>(
  viewModel,
  coroutineContextProvider,
  notificationToUiMapper,
  destinationToUiMapper,
)
