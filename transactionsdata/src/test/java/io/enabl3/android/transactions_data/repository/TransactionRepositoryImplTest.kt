/*
 * Tests TransactionRepositoryImpl against a StandInServer over HTTP, with a new server and new
 * users for each test. One test fills a user with withdrawals and pages through the use case's
 * flow, with and without a type filter. The other reads details through
 * GetTransactionDetailsUseCase and checks how the mapper parses dates. loadAll drives a
 * PagingDataPresenter by hand, touching its last item until Paging reports that the end is
 * reached.
 */
package io.enabl3.android.transactions_data.repository

import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.model.request.CryptoWithdrawalRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import io.enabl3.android.transactions_data.mapper.TransactionsMapper
import io.enabl3.android.transactions_domain.model.TransactionDetailsDomainModel
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import io.enabl3.android.transactions_domain.model.TransactionDomainModel.Transaction
import io.enabl3.android.transactions_domain.usecase.GetTransactionDetailsUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionsPagingDataFlowUseCase
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionRepositoryImplTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server on a free port,
     * and tearDown stops it.
     */
    private val server = StandInServer()
    private val service = createEnabl3Service(server.start())
    private val repository = TransactionRepositoryImpl(service, TransactionsMapper())

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsTransactionsInPagesWithAndWithoutATypeFilter() = runBlocking {
        Enabl3SDK.setApiKey("Bearer transactions")
        // Each withdrawal takes 1 plus the crypto withdrawal fee from the WIDGET balance, so all
        // 70 succeed only if a new user's opening transactions cover them.
        repeat(70) {
            service.withdrawCrypto(Enabl3SDK.apiKey, CryptoWithdrawalRequestBody("0x" + "a".repeat(40), BigDecimal.ONE, "WIDGET"))
        }

        val all = loadAll(emptyList())
        // 73 is the 70 withdrawals plus the three opening transactions the seed is expected to
        // give a new user.
        assertEquals(73, all.map { it.id }.toSet().size)
        // The newest transactions come first, so the last withdrawal leads the list and the oldest
        // opening transaction, a DEPOSIT, ends it.
        assertEquals("WIDGET_CRYPTO_WITHDRAWAL", all.first().type)
        assertEquals("DEPOSIT", all.last().type)
        val deposits = loadAll(listOf("DEPOSIT", "WIDGET_CRYPTO_DEPOSIT"))
        assertEquals(listOf("WIDGET_CRYPTO_DEPOSIT", "DEPOSIT"), deposits.map { it.type })
    }

    @Test
    fun givesDetailsOfAKnownTransactionAndAnErrorForAnUnknownOne() = runBlocking {
        Enabl3SDK.setApiKey("Bearer transaction-details")
        // A new user is expected to have exactly one MISSION_EARN opening transaction, and
        // single() fails otherwise.
        val mission = service.getTransactions(Enabl3SDK.apiKey, 0, 20, listOf("MISSION_EARN")).body()!!.single()
        val getDetails = GetTransactionDetailsUseCase(repository, CoroutineContextProvider())

        val details = getDetails.execute(mission.id) as TransactionDetailsDomainModel.Loaded
        assertEquals("Finish the tutorial", details.missionName)
        assertEquals(BigDecimal(100), details.tokenAmount)
        // The server answers 404 for an unknown id, and the use case is expected to turn that into
        // Error.
        assertTrue(getDetails.execute("unknown") is TransactionDetailsDomainModel.Error)
        val late = TransactionsMapper().dataSourceToDomainModel(mission.copy(createdAt = "2026-12-17 23:59:59.999999"))
        // A time ending in .999999 seconds must give milliseconds ending in 999, so the mapper has
        // to read createdAt as UTC and truncate the last three fraction digits rather than round
        // them.
        assertEquals(1_797_551_999_999L, late.createdDate.time)
    }

    /** Collects the use case's pages, scrolling to the end until the last page has come. */
    private suspend fun loadAll(filters: List<String>): List<Transaction> {
        val presenter = object : PagingDataPresenter<TransactionDomainModel>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<TransactionDomainModel>) = Unit
        }
        val flow = GetTransactionsPagingDataFlowUseCase(repository, CoroutineContextProvider()).execute(filters)
        return withTimeout(10_000) {
            val job = launch { flow.collectLatest { presenter.collectFrom(it) } }
            // Waits for an append that is not loading and for at least one item. A filter that
            // matches nothing never meets this, so that case ends in the timeout.
            while (!presenter.loadStateFlow.first { it != null && it.append !is LoadState.Loading && presenter.size > 0 }!!
                    .append.endOfPaginationReached) {
                // Reading the last item sends Paging an access hint, which starts loading the next
                // page.
                presenter[presenter.size - 1]
                delay(20)
            }
            job.cancel()
            // The cast expects no Separator items; only TransactionsViewModel inserts them.
            presenter.snapshot().items.map { it as Transaction }
        }
    }
}
