package io.enabl3.android.datasource.model

import com.google.gson.JsonParser
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Runs one service call: a success with a body gives Success, one without a body
 * SuccessWithoutBody, a failure status Error with the "message" of the JSON error body, and a
 * thrown exception Exception.
 */
suspend fun <T> handleApi(block: suspend () -> Response<T>): NetworkResult<T> {
    val response = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        return NetworkResult.Exception(e)
    }
    if (!response.isSuccessful) {
        val message = runCatching {
            JsonParser.parseString(response.errorBody()?.string()).asJsonObject.get("message").asString
        }.getOrNull()
        return NetworkResult.Error(message)
    }
    return response.body()?.let { NetworkResult.Success(it) } ?: NetworkResult.SuccessWithoutBody
}
