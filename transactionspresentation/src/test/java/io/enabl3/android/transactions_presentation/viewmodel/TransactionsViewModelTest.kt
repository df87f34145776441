/*
 * Exercises TransactionsViewModel and TransactionDetailsViewModel with real use cases and
 * repositories that talk over HTTP to a StandInServer on a free loopback port; one test instead
 * supplies an in-memory TransactionRepository. The view models deliver their results on the main
 * looper, so every check goes through await, which idles that looper until a condition holds.
 * Paging output is read through present, which collects a PagingData flow into a
 * PagingDataPresenter whose snapshot the assertions inspect. The api key set at the start of each
 * test is sent as the Authorization header, and the server keeps one user per header value, each
 * created with the seed's opening transactions.
 */
package io.enabl3.android.transactions_presentation.viewmodel

import android.content.Context
import android.os.Looper
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.base.model.TransactionType
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_presentation.navigation.ViewTransactionDetailsPresentationDestination
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import io.enabl3.android.transactions_data.mapper.TransactionsMapper
import io.enabl3.android.transactions_data.repository.TransactionRepositoryImpl
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import io.enabl3.android.transactions_domain.repository.TransactionRepository
import io.enabl3.android.transactions_domain.usecase.GetFiltersDataUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionDetailsUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionsPagingDataFlowUseCase
import io.enabl3.android.transactions_presentation.model.TransactionsErrorPresentationModel
import io.enabl3.android.transactions_presentation.model.TransactionsScreenState
import io.enabl3.android.transactions_presentation.model.details.TransactionDetailsScreenState
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransactionsViewModelTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts its own server on a
     * fresh port and gets a fresh service and repositories bound to it.
     */
    private val server = StandInServer()
    private val service = createEnabl3Service(server.start())
    private val provider = CoroutineContextProvider()
    private val userRepository = UserRepositoryImpl(
        service, UserInfoMapper(),
        RuntimeEnvironment.getApplication().getSharedPreferences("transactions", Context.MODE_PRIVATE),
    )
    private val transactionRepository = TransactionRepositoryImpl(service, TransactionsMapper())

    /**
     * A new view model per call; the web3 case relies on this, because the features are read again
     * only on a fresh onEnter.
     */
    private fun transactionsViewModel() = TransactionsViewModel(
        GetFiltersDataUseCase(userRepository, provider),
        GetTransactionsPagingDataFlowUseCase(transactionRepository, provider),
        UseCaseExecutor(),
    )

    /**
     * The second test has already stopped the server; stop only acts while a server is held and
     * then clears it, so this second call does nothing.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun listsAllTransactionsThenTheAppliedFiltersAndResetsUnappliedToggles() = runBlocking {
        // The value must start with "Bearer " or every request is refused with 401.
        Enabl3SDK.setApiKey("Bearer activity")
        userRepository.setEnabledFeatures(setOf(FeatureTypeDomainModel.DEPOSIT, FeatureTypeDomainModel.CRYPTO_IN_OUT))
        val viewModel = transactionsViewModel()

        viewModel.onEnter()
        val loaded = awaitLoaded(viewModel)
        // With only DEPOSIT and CRYPTO_IN_OUT enabled, the filter offers every type except the two
        // transfer types.
        assertEquals(
            TransactionType.entries - TransactionType.TRANSFER_IN - TransactionType.TRANSFER_OUT,
            loaded.filterState.filterItemList.map { it.transactionType },
        )
        assertFalse(loaded.isFilterApplied)
        // The server returns a user's transactions in reverse order of recording, so this is the
        // reverse of the order in which the opening transactions were recorded.
        assertEquals(listOf("WIDGET_CRYPTO_DEPOSIT", "MISSION_EARN", "DEPOSIT"), types(loaded.transactions))

        val deposit = loaded.filterState.filterItemList.first { it.transactionType == TransactionType.DEPOSIT }
        viewModel.onFilterClick(loaded, deposit)
        val toggled = viewModel.currentViewState as TransactionsScreenState.Loaded
        // Toggling changes only the view state; no reload is awaited, so isFilterApplied is still
        // false here.
        assertEquals(deposit.copy(isSelected = true), toggled.filterState.filterItemList.single { it.isSelected })
        viewModel.resetFilterState(toggled, loaded.filterState)
        // Loaded is a data class, so this equality also compares the transactions Flow by
        // reference; it holds only if resetting keeps the same flow instance.
        assertEquals(loaded, viewModel.currentViewState)

        // Toggles from the original loaded state again, so DEPOSIT is the only selected item when
        // apply is pressed.
        viewModel.onFilterClick(loaded, deposit)
        viewModel.onApplyClick(viewModel.currentViewState as TransactionsScreenState.Loaded)
        // Waits for the reload that the apply causes, since the previous Loaded state is still
        // current until it arrives.
        val filtered = awaitLoaded(viewModel) { it.isFilterApplied }
        assertEquals(listOf("DEPOSIT"), types(filtered.transactions))

        // Only a fresh view model sees these values; TRANSFER_IN appears once WEB3 is enabled and
        // a wallet is recorded locally.
        userRepository.setEnabledFeatures(setOf(FeatureTypeDomainModel.WEB3))
        userRepository.setHasWalletLocalInfo(true)
        val web3 = transactionsViewModel().apply { onEnter() }
        assertTrue(awaitLoaded(web3).filterState.filterItemList.any { it.transactionType == TransactionType.TRANSFER_IN })
    }

    @Test
    fun aTransactionOpensItsDetailsAndFailuresReachTheirErrors() = runBlocking {
        Enabl3SDK.setApiKey("Bearer activity-details")
        // Asks the service directly for MISSION_EARN transactions; single() fails unless the new
        // user has exactly one.
        val id = service.getTransactions(Enabl3SDK.apiKey, 0, 20, listOf("MISSION_EARN")).body()!!.single().id
        val viewModel = transactionsViewModel()
        viewModel.onTransactionClick(id)
        // first() suspends until the click has emitted a destination.
        assertEquals(ViewTransactionDetailsPresentationDestination(id), viewModel.destinations.first())

        val details = TransactionDetailsViewModel(GetTransactionDetailsUseCase(transactionRepository, provider), UseCaseExecutor())
        details.onEnter(id)
        await { details.currentViewState !is TransactionDetailsScreenState.Loading }
        assertEquals("MISSION_EARN", (details.currentViewState as TransactionDetailsScreenState.Loaded).details.type)
        val unknown = TransactionDetailsViewModel(GetTransactionDetailsUseCase(transactionRepository, provider), UseCaseExecutor())
        // The server answers an unknown id with 404, which the test expects to surface as the
        // TransactionsError state.
        unknown.onEnter("unknown")
        await { unknown.currentViewState !is TransactionDetailsScreenState.Loading }
        assertEquals(
            TransactionDetailsScreenState.Error(TransactionsErrorPresentationModel.TransactionsError),
            unknown.currentViewState,
        )

        server.stop()
        // With the server stopped, the screen is still expected to reach Loaded; the network
        // failure shows only in the paging refresh state.
        viewModel.onEnter()
        val presenter = present(awaitLoaded(viewModel).transactions)
        await { presenter.loadStateFlow.value?.refresh is LoadState.Error }
    }

    @Test
    fun aHeaderStandsBeforeTheFirstTransactionOfEachDay() {
        Enabl3SDK.setApiKey("Bearer activity-days")
        // Two timestamps on one day and one on the day before, newest first, parsed in the default
        // time zone.
        val dates = listOf("2026-03-02 18:00", "2026-03-02 09:00", "2026-03-01 23:30")
            .map { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(it)!! }
        val twoDays = object : TransactionRepository {
            override suspend fun getTransactionsFlow(selectedFilters: List<String>) = flowOf(
                PagingData.from<TransactionDomainModel>(dates.mapIndexed { i, date ->
                    TransactionDomainModel.Transaction("t$i", "Deposit", "", date, "DEPOSIT", "SUCCESS", BigDecimal.ONE)
                })
            )
            // The details endpoint is never reached in this test.
            override suspend fun getTransactionDetails(transactionId: String) = null
        }
        val viewModel = TransactionsViewModel(
            GetFiltersDataUseCase(userRepository, provider), GetTransactionsPagingDataFlowUseCase(twoDays, provider), UseCaseExecutor(),
        )
        viewModel.onEnter()
        val presenter = present(awaitLoaded(viewModel).transactions)
        // Three transactions plus two day headers make five items.
        await { presenter.snapshot().items.size == 5 }
        assertEquals(
            listOf(TransactionDomainModel.Separator(dates[0]), "t0", "t1", TransactionDomainModel.Separator(dates[2]), "t2"),
            presenter.snapshot().items.map { (it as? TransactionDomainModel.Transaction)?.id ?: it },
        )
    }

    private fun awaitLoaded(
        viewModel: TransactionsViewModel,
        until: (TransactionsScreenState.Loaded) -> Boolean = { true },
    ): TransactionsScreenState.Loaded {
        // The condition is false until the state is Loaded, and then until the extra check holds.
        await { (viewModel.currentViewState as? TransactionsScreenState.Loaded)?.let(until) == true }
        return viewModel.currentViewState as TransactionsScreenState.Loaded
    }

    /** The types of the first page, newest first. */
    private fun types(transactions: Flow<PagingData<TransactionDomainModel>>): List<String> {
        val presenter = present(transactions)
        // Waits until append reports the end of pagination, so the snapshot holds every page that
        // loaded.
        await { presenter.loadStateFlow.value?.append?.endOfPaginationReached == true }
        // Day headers are dropped so only transaction types are compared.
        return presenter.snapshot().items.filterIsInstance<TransactionDomainModel.Transaction>().map { it.type }
    }

    private fun present(transactions: Flow<PagingData<TransactionDomainModel>>) =
        object : PagingDataPresenter<TransactionDomainModel>() {
            // Item change events are ignored; the tests read only snapshot() and loadStateFlow.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<TransactionDomainModel>) = Unit
        }.also { presenter ->
            CoroutineScope(Dispatchers.Main).launch { transactions.collectLatest { presenter.collectFrom(it) } }
        }

    /** Runs the main looper, where view models deliver their results, until the condition holds. */
    private fun await(condition: () -> Boolean) {
        // Gives each wait 10 seconds before check throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the tasks queued on the main looper, where results and paging updates arrive.
            shadowOf(Looper.getMainLooper()).idle()
            // Leaves time for work on other threads, such as the HTTP calls, before the condition
            // is checked again.
            Thread.sleep(10)
        }
    }
}
