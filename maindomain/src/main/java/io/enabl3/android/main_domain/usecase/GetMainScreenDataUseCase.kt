/*
 * Assembles the main screen's data by starting several domain use cases through UseCaseExecutor,
 * then awaiting their results one by one in a fixed order. A required result that comes back null
 * or as an error case ends the load with MainScreenDataDomainModel.Error carrying a matching
 * exception. Balance, web3 selection, wallet info and the referral amount fall back to defaults
 * instead. Along the way it has side effects: the wallet flag and the new-friends-seen mark go
 * through UserRepository, and the rewards and enabled features are saved through their own use
 * cases. The result is a Loaded model trimmed to three missions and two rewards.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.exception.GetBalanceException
import io.enabl3.android.common_domain.exception.GetFeaturesException
import io.enabl3.android.common_domain.exception.GetUserInfoException
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.common_domain.model.UserFeatureDomainModel
import io.enabl3.android.common_domain.model.UserInfoDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.common_domain.usecase.GetAppCheckUseCase
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.common_domain.usecase.GetUserFeaturesUseCase
import io.enabl3.android.common_domain.usecase.GetWeb3SelectedUseCase
import io.enabl3.android.common_domain.usecase.SetEnabledFeaturesUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptodeposit_domain.model.WalletInfoDomainModel
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.hold_domain.exception.NoActiveHoldingsException
import io.enabl3.android.hold_domain.exception.NoHoldingsException
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.main_domain.model.MainScreenDataDomainModel
import io.enabl3.android.main_domain.utils.MainDomainUtils
import io.enabl3.android.missions_domain.exception.NoMissionsException
import io.enabl3.android.missions_domain.model.GetMissionsDomainModel
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.redeem_domain.exception.NoRedeemException
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase
import io.enabl3.android.referral_domain.usecase.GetReferrerReferralRewardAmountUseCase

import java.math.BigDecimal

import javax.inject.Inject

import timber.log.Timber

/**
 * Runs on the background context from BackgroundExecutingUseCase; the request is Unit and is only
 * passed on as the input of the use cases that take Unit.
 */
class GetMainScreenDataUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val getUserFeaturesUseCase: GetUserFeaturesUseCase,
    private val getAppCheckUseCase: GetAppCheckUseCase,
    private val getSelectedBalanceUseCase: GetSelectedBalanceUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getMissionsUseCase: GetMissionsUseCase,
    private val getRedeemUseCase: GetRedeemUseCase,
    private val saveRedeemsUseCase: SaveRedeemsUseCase,
    private val getAvailableHoldsUseCase: GetAvailableHoldsUseCase,
    private val getUserActiveHoldsUseCase: GetUserActiveHoldsUseCase,
    private val getWeb3SelectedUseCase: GetWeb3SelectedUseCase,
    private val useCaseExecutor: UseCaseExecutor,
    private val setEnabledFeaturesUseCase: SetEnabledFeaturesUseCase,
    private val getReferrerReferralRewardAmountUseCase: GetReferrerReferralRewardAmountUseCase,
    private val getWalletInfoUseCase: GetWalletInfoUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, MainScreenDataDomainModel>(coroutineContextProvider) {
    companion object {
        /**
         * Tag used for every Timber log line in this use case.
         */
        private const val TAG = "GetMainScreenDataUseCase"
    }

    /**
     * Results are awaited in the order balance, app check, user info, features, web3 and wallet,
     * missions, rewards, holds, referral amount, so the first failure in that order decides the
     * error: if both balance and missions fail, the caller gets GetBalanceException. An early
     * return leaves the later deferreds unawaited.
     */
    override suspend fun executeInBackground(request: Unit): MainScreenDataDomainModel {
        // All nine calls below are issued before the first await, so slow sources can overlap
        // instead of running one after another.
        val balanceDeferred = useCaseExecutor.executeAsync(getSelectedBalanceUseCase, Unit)

        val referrerReferralRewardAmountDeferred =
            useCaseExecutor.executeAsync(getReferrerReferralRewardAmountUseCase, Unit)
        val appCheckDeferred = useCaseExecutor.executeAsync(getAppCheckUseCase, Unit)
        val userInfoDeferred = useCaseExecutor.executeAsync(getUserInfoUseCase, Unit)
        val userFeaturesDeferred = useCaseExecutor.executeAsync(getUserFeaturesUseCase, request)
        // The 3 requested here matches missions.take(3) in the result.
        val missionsDeferred = useCaseExecutor.executeAsync(getMissionsUseCase, 3)
        val rewardsDeferred = useCaseExecutor.executeAsync(getRedeemUseCase, request)
        val availableHoldsDeferred = useCaseExecutor.executeAsync(getAvailableHoldsUseCase, request)
        val activeHoldsDeferred =
            useCaseExecutor.executeAsync(getUserActiveHoldsUseCase, request)

        // Only a null balance ends the load; a non-Success balance falls through with both amounts
        // left at zero, so an error case gives balance 0 and holdBalance 0 in Loaded.
        val balance = balanceDeferred.await() ?: return MainScreenDataDomainModel.Error(
            GetBalanceException()
        )
        var balanceAmount = BigDecimal.ZERO
        var balanceAmountOnHold = BigDecimal.ZERO
        (balance as? BalanceDomainModel.Success)?.let {
            balanceAmount = it.amount
            balanceAmountOnHold = it.amountOnHold
        } ?: run {
            Timber.tag(TAG).e("Error getting balance")
        }
        // A null app check ends the load with a GetUserInfoException that carries a message, not
        // with a separate exception type.
        val appCheck = appCheckDeferred.await() ?: return MainScreenDataDomainModel.Error(
            GetUserInfoException("App check failed")
        )

        val userInfo = userInfoDeferred.await() ?: return MainScreenDataDomainModel.Error(
            GetUserInfoException(null)
        )
        // Null and Error user info both stop the load: null with a GetUserInfoException whose
        // message is null, Error with the model's own exception.
        if (userInfo is UserInfoDomainModel.Error) {
            return MainScreenDataDomainModel.Error(
                userInfo.exception
            )
        }
        // The Error case has already returned, so this cast assumes Success, and userInfo is
        // known as Success from here on.
        val hasWeb3Wallet = (userInfo as UserInfoDomainModel.Success).hasWeb3Wallet
        // This is written before the features check, so the wallet flag is stored even when a
        // later step returns Error.
        userRepository.setHasWalletLocalInfo(hasWeb3Wallet)

        val features = userFeaturesDeferred.await() ?: return MainScreenDataDomainModel.Error(
            GetFeaturesException()
        )
        // The when covers both cases, so Error returns and featuresData can only be the Success
        // list.
        val featuresData: List<UserFeatureDomainModel> = when (features) {
            is GetUserFeaturesDomainModel.Success -> {
                features.userFeatures
            }

            is GetUserFeaturesDomainModel.Error -> {
                return MainScreenDataDomainModel.Error(features.exception)
            }
        }
        // This starts only after features succeeded, so it and the wallet lookup run one after the
        // other rather than with the first batch; a null result counts as not selected.
        val web3SelectedDeferred = useCaseExecutor.executeAsync(getWeb3SelectedUseCase, Unit)
        val web3Selected = web3SelectedDeferred.await() ?: false
        var walletAddress = ""
        // The wallet address is looked up only when web3 is selected, and any non-Success wallet
        // result keeps the initial walletAddress.
        if (web3Selected) {
            val walletInfoDeferred = useCaseExecutor.executeAsync(getWalletInfoUseCase, Unit)
            val walletInfo = walletInfoDeferred.await()
            when (walletInfo) {
                is WalletInfoDomainModel.Success -> {
                    walletAddress = walletInfo.walletAddress
                }
                else -> {}
            }
        }

        val taskList = missionsDeferred.await()
        // Past this check taskList is smart-cast to Success, which is what gives access to total
        // and missions.
        if (taskList !is GetMissionsDomainModel.Success) {
            return MainScreenDataDomainModel.Error(NoMissionsException())
        }
        val totalMissionsCount = taskList.total
        val missions = taskList.missions
        val rewards = rewardsDeferred.await() ?: return MainScreenDataDomainModel.Error(
            NoRedeemException()
        )
        // The full rewards list is saved, not just the two put in the result, and the save is
        // awaited before the holds are read.
        val saveRewardsDeferred = useCaseExecutor.executeAsync(saveRedeemsUseCase, rewards)
        saveRewardsDeferred.await()
        val availableHolds =
            availableHoldsDeferred.await() ?: return MainScreenDataDomainModel.Error(
                NoHoldingsException()
            )
        val activeHolds =
            activeHoldsDeferred.await() ?: return MainScreenDataDomainModel.Error(
                NoActiveHoldingsException()
            )

        // A null referral amount falls back to 0 and never ends the load.
        val referrerReferralRewardAmount = referrerReferralRewardAmountDeferred.await() ?: 0

        Timber.tag(TAG).d("features: $featuresData")
        val enabledFeatures: MutableList<FeatureTypeDomainModel> = mutableListOf()
        // Each check takes the first feature with that code; a feature that is missing, or whose
        // enabled is false or null, is left out. For example, WEB3 enabled and DEPOSIT disabled
        // gives [WEB3]. The list order is always WEB3, DEPOSIT, INTERNAL_APP_CURRENCY,
        // CRYPTO_IN_OUT.
        if (featuresData.find { it.code == FeatureTypeDomainModel.WEB3 }?.enabled == true) {
            enabledFeatures.add(FeatureTypeDomainModel.WEB3)
        }
        if (featuresData.find { it.code == FeatureTypeDomainModel.DEPOSIT }?.enabled == true) {
            enabledFeatures.add(FeatureTypeDomainModel.DEPOSIT)
        }
        if (featuresData.find { it.code == FeatureTypeDomainModel.INTERNAL_APP_CURRENCY }?.enabled == true) {
            enabledFeatures.add(FeatureTypeDomainModel.INTERNAL_APP_CURRENCY)
        }
        if (featuresData.find { it.code == FeatureTypeDomainModel.CRYPTO_IN_OUT }?.enabled == true) {
            enabledFeatures.add(FeatureTypeDomainModel.CRYPTO_IN_OUT)
        }
        Timber.tag(TAG).d("enabledFeatures: $enabledFeatures")

        // The same features go to storage as a set and to the Loaded model as the ordered list;
        // the save is awaited, so it finishes before the result is returned.
        val saveEnabledFeaturesDeferred =
            useCaseExecutor.executeAsync(setEnabledFeaturesUseCase, enabledFeatures.toSet())
        saveEnabledFeaturesDeferred.await()
        // Onboarding is shown within two weeks of the first visit
        val shouldShowOnboarding =
            !(MainDomainUtils.isDateOlderThanTwoWeeks(userInfo.firstVisitDate))

        // The flag is marked seen on the server side now, but this result still reports
        // hasNewFriendsJoinedByReferral = true for the current load.
        if (userInfo.hasNewFriendsJoinedByReferral) {
            userRepository.newFriendsJoinedSeen()
        }

        // These debug logs print the whole models, including userInfo.
        Timber.tag(TAG).d("userInfo: $userInfo")
        Timber.tag(TAG).d("missions: $missions")
        Timber.tag(TAG).d("rewards: $rewards")
        Timber.tag(TAG).d("availableHolds: $availableHolds")
        Timber.tag(TAG).d("activeHolds: $activeHolds")

        // totalRedeemCount is the full size even though rewardsList holds at most 2. For example, 5
        // rewards give a list of 2 and a count of 5.
        return MainScreenDataDomainModel.Loaded(
            appCheck = appCheck,
            web3Selected = web3Selected,
            balance = balanceAmount,
            holdBalance = balanceAmountOnHold,
            tokenName = userInfo.operatorToken,
            exchangeRate = userInfo.operatorTokenPrice,
            enabledFeatures = enabledFeatures,
            missionsList = missions.take(3),
            rewardsList = rewards.take(2),
            availableHoldsList = availableHolds,
            activeHoldsList = activeHolds,
            hasWeb3Wallet = hasWeb3Wallet,
            showInviteBanner = shouldShowOnboarding,
            hasNewFriendsJoinedByReferral = userInfo.hasNewFriendsJoinedByReferral,
            totalMissionsCount = totalMissionsCount,
            totalRedeemCount = rewards.size,
            referrerReferralRewardAmount = referrerReferralRewardAmount,
            walletAddress = walletAddress
        )
    }
}
