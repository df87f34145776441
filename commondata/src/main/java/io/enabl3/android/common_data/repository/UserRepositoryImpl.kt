/*
 * Implements UserRepository over the backend service and SharedPreferences. Each method that calls
 * the service goes through handleApi with the SDK object's apiKey and maps the NetworkResult. Most
 * methods return a sealed model's Success or Error, while getTokenToUsdtExchangeRate, getAppCheck
 * and setFirstVisit throw DomainException. All local writes use apply(), which updates the
 * in-memory values at once and saves to disk later. A successful getUserInfo also updates the SDK
 * object's token fields, and getTokenToUsdtExchangeRate repeats that request.
 */
package io.enabl3.android.common_data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_data.mapper.CommissionsMapper
import io.enabl3.android.common_data.mapper.UserFeaturesMapper
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.mapper.WidgetThemeMapper
import io.enabl3.android.common_domain.exception.GetBalanceException
import io.enabl3.android.common_domain.exception.GetCommissionsException
import io.enabl3.android.common_domain.exception.GetFeaturesException
import io.enabl3.android.common_domain.exception.GetUserInfoException
import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.CommissionsDomainModel
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.common_domain.model.UserInfoDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.common_ui.theme.defaultAppColorsDomainModel
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.network.Enabl3Service
import java.math.BigDecimal
import javax.inject.Inject
import timber.log.Timber

/**
 * User data from the backend; first launch, selected wallet, wallet flag, enabled features and
 * the last theme colours are kept on the device.
 */
class UserRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service,
    private val userInfoMapper: UserInfoMapper,
    private val preferences: SharedPreferences,
) : UserRepository {

    /** A success also sets the token name and rate that the screens read from Enabl3SDK. */
    override suspend fun getUserInfo(): UserInfoDomainModel =
        when (val result = handleApi { enabl3Service.getUserInfo(Enabl3SDK.apiKey) }) {
            is NetworkResult.Success -> userInfoMapper.toDomainModel(result.data).also {
                // Written only on success; after a failure the SDK object keeps its last values,
                // or its empty name and zero rate if no load has succeeded yet.
                Enabl3SDK.tokenName = it.operatorToken
                Enabl3SDK.tokenExchangeRate = it.operatorTokenPrice
            }
            is NetworkResult.Error -> UserInfoDomainModel.Error(GetUserInfoException(result.message))
            else -> UserInfoDomainModel.Error(GetUserInfoException(null))
        }

    /**
     * Error and exception results alike become a GetFeaturesException with no message.
     */
    override suspend fun getUserFeatures(): GetUserFeaturesDomainModel =
        when (val result = handleApi { enabl3Service.getUserFeatures(Enabl3SDK.apiKey) }) {
            is NetworkResult.Success -> UserFeaturesMapper.toDomainModel(result.data)
            else -> GetUserFeaturesDomainModel.Error(GetFeaturesException())
        }

    /** Stores the fetched colours for getLocalWidgetThemeColors; on a failure gives those instead. */
    override suspend fun getWidgetThemeColors(): AppColorsDomainModel {
        val result = handleApi { enabl3Service.getWidgetTheme(Enabl3SDK.apiKey) }
        // A failed call, missing data or a mapper that throws all fall back to the stored colours,
        // or to the defaults when none were stored.
        val colors = (result as? NetworkResult.Success)?.data?.let {
            runCatching { WidgetThemeMapper.mapWidgetThemeDataSourceModelToAppColorsDomainModel(it) }.getOrNull()
        } ?: return getLocalWidgetThemeColors()
        // Saved as JSON before returning, so a later failed fetch returns these colours.
        preferences.edit().putString(THEME_COLORS, gson.toJson(colors)).apply()
        return colors
    }

    /**
     * Gson rebuilds the data class from the JSON written by getWidgetThemeColors.
     */
    override suspend fun getLocalWidgetThemeColors(): AppColorsDomainModel =
        preferences.getString(THEME_COLORS, null)?.let { gson.fromJson(it, AppColorsDomainModel::class.java) }
            ?: defaultAppColorsDomainModel

    /**
     * Makes a full getUserInfo request, so it also refreshes the SDK token fields; an Error is
     * thrown as its exception.
     */
    override suspend fun getTokenToUsdtExchangeRate(): BigDecimal =
        when (val userInfo = getUserInfo()) {
            is UserInfoDomainModel.Success -> userInfo.operatorTokenPrice
            is UserInfoDomainModel.Error -> throw userInfo.exception
        }

    /**
     * Failures are thrown, not modelled: an Error keeps the server message, and any other
     * non-success gives a DomainException without one.
     */
    override suspend fun getAppCheck(): Boolean =
        when (val result = handleApi { enabl3Service.getAppCheck(Enabl3SDK.apiKey) }) {
            is NetworkResult.Success -> result.data.appCheck
            is NetworkResult.Error -> throw DomainException(result.message)
            else -> throw DomainException()
        }

    /** An Error also when the web3 wallet is asked for and the user has none. */
    override suspend fun getBalance(walletType: WalletTypeDomainModel): BalanceDomainModel {
        // One getBalances call returns both wallets; walletType only picks which field is read.
        val result = handleApi { enabl3Service.getBalances(Enabl3SDK.apiKey) }
        val balances = (result as? NetworkResult.Success)?.data
        val balance = if (walletType == WalletTypeDomainModel.Web3) balances?.web3 else balances?.widget
        // A failed call and an absent wallet field both reach the fallback here and give the same
        // GetBalanceException, which has no message.
        return balance?.let { BalanceDomainModel.Success(it.amount, it.amountOnHold) }
            ?: BalanceDomainModel.Error(GetBalanceException())
    }

    override suspend fun getCommissions(): CommissionsDomainModel =
        when (val result = handleApi { enabl3Service.getCommissions(Enabl3SDK.apiKey) }) {
            is NetworkResult.Success -> CommissionsMapper.toDomainModel(result.data)
            else -> CommissionsDomainModel.Error(GetCommissionsException())
        }

    /** Throws on a failure, so the first launch is not recorded and the next launch tries again. */
    override suspend fun setFirstVisit() {
        // Success and any other result kind fall through to Unit; only Error and Exception throw,
        // each with its message.
        when (val result = handleApi { enabl3Service.setFirstVisit(Enabl3SDK.apiKey) }) {
            is NetworkResult.Error -> throw DomainException(result.message)
            is NetworkResult.Exception -> throw DomainException(result.throwable.message)
            else -> Unit
        }
    }

    override suspend fun newFriendsJoinedSeen() {
        val result = handleApi { enabl3Service.newFriendsJoinedSeen(Enabl3SDK.apiKey) }
        // The result is only logged; nothing is thrown or returned on failure.
        Timber.tag(TAG).d("newFriendsJoinedSeen result : $result")
    }

    /**
     * Negated flag: with the key absent this is true, and it turns false only after
     * recordUserFirstLaunch.
     */
    override suspend fun isUserFirstLaunch(): Boolean = !preferences.getBoolean(FIRST_LAUNCH_RECORDED, false)

    override suspend fun recordUserFirstLaunch() {
        preferences.edit().putBoolean(FIRST_LAUNCH_RECORDED, true).apply()
    }

    override suspend fun isWeb3Selected(): Boolean = preferences.getBoolean(WEB3_SELECTED, false)

    override suspend fun setWeb3Selected(selected: Boolean) {
        preferences.edit().putBoolean(WEB3_SELECTED, selected).apply()
    }

    override suspend fun hasWalletLocalInfo(): Boolean = preferences.getBoolean(HAS_WALLET, false)

    override suspend fun setHasWalletLocalInfo(hasWallet: Boolean) {
        preferences.edit().putBoolean(HAS_WALLET, hasWallet).apply()
    }

    /**
     * Stored names that match no entry are dropped, and a missing key gives an empty set.
     */
    override suspend fun getEnabledFeatures(): Set<FeatureTypeDomainModel> =
        preferences.getStringSet(ENABLED_FEATURES, emptySet()).orEmpty()
            .mapNotNull { name -> FeatureTypeDomainModel.entries.find { it.name == name } }.toSet()

    override suspend fun setEnabledFeatures(features: Set<FeatureTypeDomainModel>) {
        // Stored by enum name, so renaming an entry makes its stored value vanish on the next
        // read.
        preferences.edit().putStringSet(ENABLED_FEATURES, features.map { it.name }.toSet()).apply()
    }

    /**
     * Preference keys; changing one leaves data saved under the old key unread.
     */
    companion object {
        private const val TAG = "UserRepositoryImpl"
        private const val THEME_COLORS = "theme_colors"
        private const val FIRST_LAUNCH_RECORDED = "first_launch_recorded"
        private const val WEB3_SELECTED = "web3_selected"
        private const val HAS_WALLET = "has_wallet"
        private const val ENABLED_FEATURES = "enabled_features"
        private val gson = Gson()
    }
}
