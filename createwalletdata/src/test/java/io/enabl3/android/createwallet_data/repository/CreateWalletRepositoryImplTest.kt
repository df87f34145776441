/*
 * Checks the create-wallet repository through its real use cases against a local StandInServer: a
 * seed phrase is fetched, a creation with a changed phrase is refused with the server's message,
 * and a creation with the issued phrase succeeds. Each test instance starts its own server, whose
 * address builds the service, and stops it afterwards.
 */
package io.enabl3.android.createwallet_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.createwallet_domain.model.CreateWalletDomainModel
import io.enabl3.android.createwallet_domain.model.GetSeedPhraseDomainModel
import io.enabl3.android.createwallet_domain.usecase.CreateWalletUseCase
import io.enabl3.android.createwallet_domain.usecase.GetSeedPhraseUseCase
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CreateWalletRepositoryImplTest {

    private val server = StandInServer()
    private val repository = CreateWalletRepositoryImpl(createEnabl3Service(server.start()))

    @After
    fun tearDown() = server.stop()

    @Test
    fun createsTheWalletOnlyWithTheIssuedSeedPhrase() = runBlocking {
        // Set on the shared SDK object before any request is made.
        Enabl3SDK.setApiKey("Bearer create-wallet")
        val words = (GetSeedPhraseUseCase(repository, CoroutineContextProvider()).execute(Unit)
            as GetSeedPhraseDomainModel.Success).seedPhraseWords
        val createWallet = CreateWalletUseCase(repository, CoroutineContextProvider())

        // Only the first word is replaced and the length stays 12, so the refusal is for a wrong
        // word, not a wrong count.
        val refused = createWallet.execute(listOf("wrong") + words.drop(1)) as CreateWalletDomainModel.Error
        assertEquals(12, words.size)
        assertEquals("The seed phrase does not match the one issued", refused.exception.text)
        // The refused attempt does not use up the issued phrase: the same words still create the
        // wallet.
        assertEquals(CreateWalletDomainModel.Success, createWallet.execute(words))
    }
}
