/*
 * Runs GetMissionsUseCase against the server the test starts: first a successful page, then the
 * failure path once that server has stopped.
 */
package io.enabl3.android.missions_data

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.missions_data.repository.MissionsRepositoryImpl
import io.enabl3.android.missions_domain.exception.NoMissionsException
import io.enabl3.android.missions_domain.model.GetMissionsDomainModel
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GetMissionsTest {

    @Test
    fun listsTheCountAskedForWithTheFullTotal() = runBlocking {
        val server = StandInServer()
        // Set before any call because the repository reads the key on each request.
        Enabl3SDK.setApiKey("Bearer missions")
        val getMissions = GetMissionsUseCase(MissionsRepositoryImpl(createEnabl3Service(server.start())), CoroutineContextProvider())

        val result = getMissions.execute(3) as GetMissionsDomainModel.Success
        // The server reports four missions in all, while only the three asked for come back.
        assertEquals(4, result.total)
        assertEquals(listOf("m1", "m2", "m3"), result.missions.map { it.id })
        // Every due date must follow the digit layout the regex spells out.
        assertTrue(result.missions.all { it.dueDate.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) })

        server.stop()
        // Same use case and key; with the server gone, the call fails and must map to
        // NoMissionsException.
        val failed = getMissions.execute(3)
        assertTrue(failed is GetMissionsDomainModel.Error && failed.exception is NoMissionsException)
    }
}
