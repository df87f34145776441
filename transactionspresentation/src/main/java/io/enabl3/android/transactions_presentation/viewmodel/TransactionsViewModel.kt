/*
 * Drives the transactions list. onEnter fetches the enabled features, builds filter toggles from
 * them and loads a paged transaction flow split by day. Toggles change only the filter state until
 * onApplyClick reloads with the new selection. Each Loaded state carries its own flow cached in
 * viewModelScope, so applying filters replaces the flow rather than refreshing the old one.
 * Clicking a transaction navigates to the details destination for its id.
 */
package io.enabl3.android.transactions_presentation.viewmodel

import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.base.model.TransactionFilterItem
import io.enabl3.android.base.model.TransactionType
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_presentation.navigation.ViewTransactionDetailsPresentationDestination
import io.enabl3.android.transactions_domain.model.FiltersDataDomainModel
import io.enabl3.android.transactions_domain.model.TransactionDomainModel
import io.enabl3.android.transactions_domain.usecase.GetFiltersDataUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionsPagingDataFlowUseCase
import io.enabl3.android.transactions_presentation.model.TransactionFilterState
import io.enabl3.android.transactions_presentation.model.TransactionsErrorPresentationModel
import io.enabl3.android.transactions_presentation.model.TransactionsPresentationNotification
import io.enabl3.android.transactions_presentation.model.TransactionsScreenState
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.map

/**
 * Actions receive the current Loaded state from the caller and derive the next one from it.
 */
class TransactionsViewModel @Inject constructor(
    private val getFiltersDataUseCase: GetFiltersDataUseCase,
    private val getTransactionsPagingDataFlowUseCase: GetTransactionsPagingDataFlowUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel<TransactionsScreenState, TransactionsPresentationNotification>(useCaseExecutor) {

    override fun getInitialViewState(): TransactionsScreenState = TransactionsScreenState.Loading

    /**
     * Loads the filters the user's features allow and the transactions of the types selected
     * before, all of them the first time.
     */
    fun onEnter() {
        // Anything other than Loaded, such as Loading or Error, gives an empty selection. A
        // selected type whose feature has since been turned off is dropped by filterItems. For
        // example, if DEPOSIT was selected and the deposit feature is now off, nothing stays
        // selected and every type is loaded.
        val selectedTypes = (currentViewState as? TransactionsScreenState.Loaded)?.filterState?.filterItemList
            ?.filter { it.isSelected }?.map { it.transactionType }.orEmpty()
        invoke(getFiltersDataUseCase, { filtersData ->
            when (filtersData) {
                is FiltersDataDomainModel.Success ->
                    loadTransactions(TransactionFilterState.Loaded(filterItems(filtersData, selectedTypes)))
                is FiltersDataDomainModel.Error ->
                    updateViewState(TransactionsScreenState.Error(TransactionsErrorPresentationModel.EnableFeaturesError))
            }
        }, {
            // An exception from the filters use case also becomes EnableFeaturesError, the same as
            // a domain Error.
            updateViewState(TransactionsScreenState.Error(TransactionsErrorPresentationModel.EnableFeaturesError))
        })
    }

    fun onFilterClick(screenState: TransactionsScreenState.Loaded, filterItem: TransactionFilterItem) {
        // Flips only the item whose type matches. Types are unique because the list is built from
        // TransactionType.entries.
        val filterItems = screenState.filterState.filterItemList.map {
            if (it.transactionType == filterItem.transactionType) it.copy(isSelected = !it.isSelected) else it
        }
        // Nothing is reloaded here: the transactions and isFilterApplied keep matching the filters
        // last applied.
        updateViewState(screenState.copy(filterState = TransactionFilterState.Loaded(filterItems)))
    }

    fun onApplyClick(screenState: TransactionsScreenState.Loaded) {
        loadTransactions(screenState.filterState)
    }

    /**
     * Drops the toggles made since the sheet opened; the shown transactions stay as they are.
     */
    fun resetFilterState(
        screenState: TransactionsScreenState.Loaded,
        initialFilterState: TransactionFilterState.Loaded
    ) {
        updateViewState(screenState.copy(filterState = initialFilterState))
    }

    fun onTransactionClick(transactionId: String) {
        navigate(ViewTransactionDetailsPresentationDestination(transactionId))
    }

    /**
     * No type selected means all types. A separator stands before the first transaction of each day.
     */
    private fun loadTransactions(filterState: TransactionFilterState.Loaded) {
        // Sends enum names, so selecting DEPOSIT and TRANSFER_IN gives ["DEPOSIT", "TRANSFER_IN"].
        val selectedFilters = filterState.filterItemList.filter { it.isSelected }.map { it.transactionType.name }
        invoke(getTransactionsPagingDataFlowUseCase, selectedFilters, { transactions ->
            updateViewState(
                TransactionsScreenState.Loaded(
                    transactions = transactions.map { page -> page.insertSeparators { before, after -> daySeparator(before, after) } }
                        .cachedIn(viewModelScope),
                    filterState = filterState,
                    isFilterApplied = selectedFilters.isNotEmpty()
                )
            )
        }, {
            // After this Error, the next onEnter starts with an empty selection, because it reads
            // the selection only from a Loaded state.
            updateViewState(TransactionsScreenState.Error(TransactionsErrorPresentationModel.TransactionsError))
        })
    }

    /**
     * The types the user can have: deposits with the deposit feature, transfers with web3 and a
     * web3 wallet, crypto deposits and withdrawals with crypto in and out; the rest always.
     */
    private fun filterItems(
        filtersData: FiltersDataDomainModel.Success,
        selectedTypes: List<TransactionType>,
    ): List<TransactionFilterItem> {
        val features = filtersData.enabledFeatures
        // The toggles follow the declaration order of TransactionType.entries.
        return TransactionType.entries.filter { type ->
            when (type) {
                TransactionType.DEPOSIT -> FeatureTypeDomainModel.DEPOSIT in features
                // The web3 feature alone is not enough; the user must also have a web3 wallet.
                TransactionType.TRANSFER_IN, TransactionType.TRANSFER_OUT ->
                    FeatureTypeDomainModel.WEB3 in features && filtersData.hasWeb3Wallet
                TransactionType.WIDGET_CRYPTO_DEPOSIT, TransactionType.WIDGET_CRYPTO_WITHDRAWAL ->
                    FeatureTypeDomainModel.CRYPTO_IN_OUT in features
                else -> true
            }
        }.map { TransactionFilterItem(transactionType = it, isSelected = it in selectedTypes) }
    }

    /** Days are told apart in the device's time zone. */
    private fun daySeparator(before: TransactionDomainModel?, after: TransactionDomainModel?): TransactionDomainModel? {
        // At the end of the list after is null, so no separator follows the last item.
        val date = (after as? TransactionDomainModel.Transaction)?.createdDate ?: return null
        val previous = (before as? TransactionDomainModel.Transaction)?.createdDate
        // At the start of the list previous is null, so the first transaction always gets a
        // separator. Items at 23:50 and 00:10 the next day also get a separator between them.
        return if (previous != null && previous.day() == date.day()) null else TransactionDomainModel.Separator(date)
    }

    /**
     * Pairing the year with the day of the year keeps day 5 of two different years apart.
     */
    private fun Date.day() = Calendar.getInstance().also { it.time = this }.let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }
}
