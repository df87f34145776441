/*
 * Declares every backend call the SDK makes as a suspend Retrofit method returning Response, so
 * handleApi can turn status and body into a NetworkResult. Paths are relative to the base URL
 * passed to createEnabl3Service. Each method takes the Authorization value as its first parameter.
 * Methods typed Response<Unit> have no answer body; the others decode JSON into the data source
 * models.
 */
package io.enabl3.android.datasource.network

import io.enabl3.android.datasource.model.request.ApplyPromoCodeRequestBody
import io.enabl3.android.datasource.model.request.CreateHoldRequestBody
import io.enabl3.android.datasource.model.request.CreateWalletRequestBody
import io.enabl3.android.datasource.model.request.CryptoWithdrawalRequestBody
import io.enabl3.android.datasource.model.request.RedeemRequestBody
import io.enabl3.android.datasource.model.request.TransferRequestBody
import io.enabl3.android.datasource.model.response.ActiveHoldDataSourceModel
import io.enabl3.android.datasource.model.response.AppCheckResponse
import io.enabl3.android.datasource.model.response.BalancesResponse
import io.enabl3.android.datasource.model.response.CryptoNetworkResponse
import io.enabl3.android.datasource.model.response.HoldProgramDataSourceModel
import io.enabl3.android.datasource.model.response.MissionsResponse
import io.enabl3.android.datasource.model.response.PaymentMethodDataSourceModel
import io.enabl3.android.datasource.model.response.ReferralCodeResponse
import io.enabl3.android.datasource.model.response.RewardDataSourceModel
import io.enabl3.android.datasource.model.response.SeedPhraseResponse
import io.enabl3.android.datasource.model.response.TransactionDataSourceModel
import io.enabl3.android.datasource.model.response.TransactionDetailDataSourceModel
import io.enabl3.android.datasource.model.response.TransferCommissionsResponse
import io.enabl3.android.datasource.model.response.UserFeatureDataSourceModel
import io.enabl3.android.datasource.model.response.UserInfoDataSourceModel
import io.enabl3.android.datasource.model.response.WalletAddressResponse
import io.enabl3.android.datasource.model.response.WidgetThemeDataSourceModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The SDK's backend. apiKey is the Authorization header value, "Bearer <token>". Calls without a
 * response body answer 204 (handleApi: SuccessWithoutBody); failures carry {"message": ...}.
 */
interface Enabl3Service {

    /**
     * Profile of the user and operator, including hasWeb3Wallet and the referral reward amounts.
     */
    @GET("user/info")
    suspend fun getUserInfo(@Header("Authorization") apiKey: String): Response<UserInfoDataSourceModel>

    /**
     * Records the first visit; sends no request body.
     */
    @POST("user/first-visit")
    suspend fun setFirstVisit(@Header("Authorization") apiKey: String): Response<Unit>

    /**
     * POST without a request body, answering Response<Unit>.
     */
    @POST("user/new-friends-seen")
    suspend fun newFriendsJoinedSeen(@Header("Authorization") apiKey: String): Response<Unit>

    @GET("user/app-check")
    suspend fun getAppCheck(@Header("Authorization") apiKey: String): Response<AppCheckResponse>

    /**
     * Every feature, enabled or not, with its flag.
     */
    @GET("user/features")
    suspend fun getUserFeatures(@Header("Authorization") apiKey: String): Response<List<UserFeatureDataSourceModel>>

    @GET("widget/theme")
    suspend fun getWidgetTheme(@Header("Authorization") apiKey: String): Response<WidgetThemeDataSourceModel>

    /**
     * Both screen tests read this after a withdrawal to check which wallet paid the amount and the
     * fee.
     */
    @GET("balances")
    suspend fun getBalances(@Header("Authorization") apiKey: String): Response<BalancesResponse>

    /**
     * cryptoWithdraw is the rate charged on a withdrawal. At 2, sending 100 costs 2.0000 in the
     * tests.
     */
    @GET("commissions")
    suspend fun getCommissions(@Header("Authorization") apiKey: String): Response<TransferCommissionsResponse>

    /**
     * createWallet takes a seed phrase in the same list-of-words shape.
     */
    @GET("wallet/seed-phrase")
    suspend fun getSeedPhrase(@Header("Authorization") apiKey: String): Response<SeedPhraseResponse>

    @POST("wallet")
    suspend fun createWallet(
        @Header("Authorization") apiKey: String,
        @Body body: CreateWalletRequestBody,
    ): Response<Unit>

    /**
     * Address of the user's wallet with the network it lives on.
     */
    @GET("wallet/address")
    suspend fun getWalletAddress(@Header("Authorization") apiKey: String): Response<WalletAddressResponse>

    /** Newest first; types empty gives every type. */
    @GET("transactions")
    suspend fun getTransactions(
        @Header("Authorization") apiKey: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("types") types: List<String>,
    ): Response<List<TransactionDataSourceModel>>

    /**
     * transactionId fills the {id} path segment, e.g. "42" gives transactions/42.
     */
    @GET("transactions/{id}")
    suspend fun getTransactionDetails(
        @Header("Authorization") apiKey: String,
        @Path("id") transactionId: String,
    ): Response<TransactionDetailDataSourceModel>

    /**
     * Every program, with the pool size and the caller's own share.
     */
    @GET("hold/programs")
    suspend fun getHoldPrograms(@Header("Authorization") apiKey: String): Response<List<HoldProgramDataSourceModel>>

    /**
     * The caller's holds that are still active.
     */
    @GET("hold/active")
    suspend fun getActiveHolds(@Header("Authorization") apiKey: String): Response<List<ActiveHoldDataSourceModel>>

    /**
     * Answers with the hold just created, in the same shape as getActiveHolds items.
     */
    @POST("hold")
    suspend fun createHold(
        @Header("Authorization") apiKey: String,
        @Body body: CreateHoldRequestBody,
    ): Response<ActiveHoldDataSourceModel>

    /** limit null gives every mission; total is always the full count. */
    @GET("missions")
    suspend fun getMissions(
        @Header("Authorization") apiKey: String,
        @Query("limit") limit: Int?,
    ): Response<MissionsResponse>

    /**
     * Rewards with their status as a raw string.
     */
    @GET("rewards")
    suspend fun getRewards(@Header("Authorization") apiKey: String): Response<List<RewardDataSourceModel>>

    /**
     * Wallet types offered for paying rewards, each with name and balance.
     */
    @GET("rewards/payment-methods")
    suspend fun getPaymentMethods(@Header("Authorization") apiKey: String): Response<List<PaymentMethodDataSourceModel>>

    /**
     * walletType names a wallet, as returned by getPaymentMethods.
     */
    @POST("rewards/redeem")
    suspend fun redeem(
        @Header("Authorization") apiKey: String,
        @Body body: RedeemRequestBody,
    ): Response<Unit>

    /**
     * The caller's own code and the reward amounts for both sides.
     */
    @GET("referral/code")
    suspend fun getReferralCode(@Header("Authorization") apiKey: String): Response<ReferralCodeResponse>

    /**
     * Sends one promo code; no answer body.
     */
    @POST("referral/apply")
    suspend fun applyPromoCode(
        @Header("Authorization") apiKey: String,
        @Body body: ApplyPromoCodeRequestBody,
    ): Response<Unit>

    /**
     * In the screen test, 500 sent with transferIn false leave the widget wallet and arrive in
     * web3 as 495.
     */
    @POST("transfer")
    suspend fun transfer(
        @Header("Authorization") apiKey: String,
        @Body body: TransferRequestBody,
    ): Response<Unit>

    /**
     * Network name shown on the withdrawal screen: "Polygon Mainnet" in the tests.
     */
    @GET("crypto/network")
    suspend fun getCryptoNetwork(@Header("Authorization") apiKey: String): Response<CryptoNetworkResponse>

    /**
     * A refusal's message, "Invalid wallet address" in the tests, is what handleApi pulls from the
     * error body and the view model then shows.
     */
    @POST("crypto/withdraw")
    suspend fun withdrawCrypto(
        @Header("Authorization") apiKey: String,
        @Body body: CryptoWithdrawalRequestBody,
    ): Response<Unit>
}
