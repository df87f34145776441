/*
 * Runs GetWalletInfoUseCase over the real repository and service, pointed at the URL that
 * StandInServer.start returns. It checks how the reported wallet changes once a web3 wallet is
 * created, and what the use case returns when the server stops.
 */
package io.enabl3.android.cryptodeposit_data.repository

import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptodeposit_domain.model.WalletInfoDomainModel
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CryptoDepositRepositoryImplTest {

    private val server = StandInServer()
    private val service = createEnabl3Service(server.start())

    @After
    fun tearDown() = server.stop()

    @Test
    fun givesTheAppWalletsAddressThenTheWeb3WalletsAndAnErrorWhenTheServerFails() = runBlocking {
        // Every service call below sends this api key.
        Enabl3SDK.setApiKey("Bearer wallet-info")
        val getWalletInfo = GetWalletInfoUseCase(CryptoDepositRepositoryImpl(service), CoroutineContextProvider())
        // Before any wallet is created, this is the app wallet's address.
        val appWallet = getWalletInfo.execute(Unit) as WalletInfoDomainModel.Success

        val words = service.getSeedPhrase(Enabl3SDK.apiKey).body()!!.seedPhraseWords
        // Creates the web3 wallet from the words the server handed out; the response is not
        // checked.
        service.createWallet(Enabl3SDK.apiKey, CreateWalletRequestBody(words))
        val info = getWalletInfo.execute(Unit) as WalletInfoDomainModel.Success
        assertEquals("Polygon Mainnet", info.networkName)
        assertTrue(info.walletAddress.matches(Regex("0x[0-9a-f]{40}")))
        // The new address must be 0x followed by 40 lowercase hex digits, and must differ from the
        // app wallet's.
        assertTrue(info.walletAddress != appWallet.walletAddress)

        server.stop()
        // With the server stopped, the use case returns Error instead of throwing.
        assertTrue(getWalletInfo.execute(Unit) is WalletInfoDomainModel.Error)
    }
}
