/*
 * Feeds a Paging list from the backend's transaction endpoint, one page per load, moving forward
 * only. load wraps the call in handleApi and turns each NetworkResult case into either a page or a
 * LoadResult.Error, so a failure reaches the paging UI as an error state rather than a thrown
 * exception.
 */
package io.enabl3.android.datasource.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.model.response.TransactionDataSourceModel
import io.enabl3.android.datasource.network.Enabl3Service

/**
 * The user's transactions of the selected types (all when none is selected), newest first.
 * The key is the offset of the page's first item.
 */
class TransactionsPagingSource(
    private val api: Enabl3Service,
    private val selectedFilters: List<String>,
) : PagingSource<Int, TransactionDataSourceModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionDataSourceModel> {
        // With no key, loading starts at offset 0.
        val offset = params.key ?: 0
        // nextKey is null when a page comes back shorter than loadSize, which ends the list.
        // Otherwise it is offset plus the number of items received: offset 20 with 20 items gives
        // 40.
        return when (val result = handleApi {
            api.getTransactions(Enabl3SDK.apiKey, offset, params.loadSize, selectedFilters)
        }) {
            is NetworkResult.Success -> LoadResult.Page(
                data = result.data,
                prevKey = null,
                nextKey = if (result.data.size < params.loadSize) null else offset + result.data.size,
            )
            is NetworkResult.Error -> LoadResult.Error(IllegalStateException(result.message))
            is NetworkResult.Exception -> LoadResult.Error(result.throwable)
            // A successful reply with no body still fails the load, because there are no items to
            // put in a page.
            NetworkResult.SuccessWithoutBody -> LoadResult.Error(IllegalStateException("No transactions in the response"))
        }
    }

    /**
     * With no refresh key, each invalidation reloads from offset 0 rather than from the visible
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, TransactionDataSourceModel>): Int? = null
}
