/*
 * The contract between the use cases and the data layer, implemented by UserRepositoryImpl. In
 * that implementation, failures reach callers in two ways. Methods returning a sealed model give
 * its Error case, while getTokenToUsdtExchangeRate, getAppCheck and setFirstVisit throw
 * DomainException, which BaseViewModel.invoke passes to onException.
 */
package io.enabl3.android.common_domain.repository

import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.CommissionsDomainModel
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.common_domain.model.UserInfoDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import java.math.BigDecimal

/**
 * The user's data on the backend, and what the device keeps locally (first launch, selected
 * wallet, enabled features, whether a web3 wallet exists).
 */
interface UserRepository {
    suspend fun getUserInfo(): UserInfoDomainModel
    suspend fun getUserFeatures(): GetUserFeaturesDomainModel
    /**
     * In UserRepositoryImpl, a failed fetch returns the result of getLocalWidgetThemeColors
     * instead.
     */
    suspend fun getWidgetThemeColors(): AppColorsDomainModel
    suspend fun getLocalWidgetThemeColors(): AppColorsDomainModel
    suspend fun getTokenToUsdtExchangeRate(): BigDecimal
    suspend fun getAppCheck(): Boolean
    suspend fun getBalance(walletType: WalletTypeDomainModel): BalanceDomainModel
    suspend fun getCommissions(): CommissionsDomainModel
    suspend fun setFirstVisit()
    suspend fun newFriendsJoinedSeen()

    /**
     * In UserRepositoryImpl, these methods read and write SharedPreferences only and make no
     * network call.
     */
    suspend fun isUserFirstLaunch(): Boolean
    suspend fun recordUserFirstLaunch()
    suspend fun isWeb3Selected(): Boolean
    suspend fun setWeb3Selected(selected: Boolean)
    suspend fun hasWalletLocalInfo(): Boolean
    suspend fun setHasWalletLocalInfo(hasWallet: Boolean)
    suspend fun getEnabledFeatures(): Set<FeatureTypeDomainModel>
    suspend fun setEnabledFeatures(features: Set<FeatureTypeDomainModel>)
}
