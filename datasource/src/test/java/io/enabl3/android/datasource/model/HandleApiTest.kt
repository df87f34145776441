/*
 * Runs handleApi against a local server through the real service builder, checking each
 * NetworkResult case it produces in turn.
 */
package io.enabl3.android.datasource.model

import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HandleApiTest {

    @Test
    fun mapsBodyNoBodyFailureStatusAndThrownException() = runBlocking {
        val server = StandInServer()
        val service = createEnabl3Service(server.start())
        val key = "Bearer handle-api"

        val info = handleApi { service.getUserInfo(key) }
        assertTrue(info is NetworkResult.Success && info.data.operatorToken.isNotEmpty())
        assertEquals(NetworkResult.SuccessWithoutBody, handleApi { service.setFirstVisit(key) })
        // An unknown transaction id must give an Error equal to one carrying exactly that message.
        assertEquals(NetworkResult.Error("Unknown transaction"), handleApi { service.getTransactionDetails(key, "nope") })

        server.stop()
        // With the server stopped the call throws, and handleApi must return Exception instead of
        // rethrowing.
        assertTrue(handleApi { service.getUserInfo(key) } is NetworkResult.Exception)
    }
}
