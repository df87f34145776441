package io.enabl3.android.datasource.model

/**
 * Outcome of one service call, as handleApi reports it.
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(val message: String?) : NetworkResult<Nothing>()
    data class Exception(val throwable: Throwable) : NetworkResult<Nothing>()
    data object SuccessWithoutBody : NetworkResult<Nothing>()
}
