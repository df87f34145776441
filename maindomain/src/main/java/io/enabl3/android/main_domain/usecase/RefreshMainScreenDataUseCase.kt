/*
 * Builds the main-screen data by starting three lookups at once through the executor: the selected
 * balance, missions with the argument 3, and redeems. It then awaits them in a fixed order:
 * balance, missions, rewards. A null from any lookup returns an Error carrying that lookup's
 * exception. A balance that is not Success is only logged and leaves both amounts at zero. The
 * rewards are saved before the result is built, and only a Success missions result produces
 * Loaded.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.exception.GetBalanceException
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.main_domain.model.RefreshMainScreenDomainModel
import io.enabl3.android.missions_domain.exception.NoMissionsException
import io.enabl3.android.missions_domain.model.GetMissionsDomainModel
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.redeem_domain.exception.NoRedeemException
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase

import java.math.BigDecimal

import javax.inject.Inject

import timber.log.Timber

class RefreshMainScreenDataUseCase @Inject constructor(
    private val getMissionsUseCase: GetMissionsUseCase,
    private val getRedeemUseCase: GetRedeemUseCase,
    private val saveRedeemsUseCase: SaveRedeemsUseCase,
    private val getSelectedBalanceUseCase: GetSelectedBalanceUseCase,
    private val useCaseExecutor: UseCaseExecutor,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, RefreshMainScreenDomainModel>(coroutineContextProvider) {

    companion object {
        private const val TAG = "RefreshMainScreenDataUseCase"
    }

    override suspend fun executeInBackground(request: Unit): RefreshMainScreenDomainModel {
        val deferredSelectedCoin =
            useCaseExecutor.executeAsync(getSelectedBalanceUseCase, Unit)
        val deferredMissions =
            useCaseExecutor.executeAsync(getMissionsUseCase, 3)
        val deferredRewards =
            useCaseExecutor.executeAsync(getRedeemUseCase, request)

        // A null balance returns GetBalanceException before the missions or rewards results are
        // awaited, even though both lookups were already started.
        val balance = deferredSelectedCoin.await() ?: return RefreshMainScreenDomainModel.Error(
            GetBalanceException()
        )
        // The zero defaults mean a failed but non-null balance still lets the screen load, showing
        // 0 for both balance and amount on hold.
        var amountBalance = BigDecimal.ZERO
        var amountOnHold = BigDecimal.ZERO
        when (balance) {
            is BalanceDomainModel.Success -> {
                amountBalance = balance.amount
                amountOnHold = balance.amountOnHold
            }

            else -> {
                Timber.tag(TAG).e("Error getting balance")
            }
        }

        val missionsResult = deferredMissions.await() ?: return RefreshMainScreenDomainModel.Error(
            NoMissionsException()
        )

        val rewardsResult = deferredRewards.await() ?: return RefreshMainScreenDomainModel.Error(
            NoRedeemException()
        )

        // The full rewards list is saved, and the save is awaited, so Loaded is only returned
        // after saving finishes.
        useCaseExecutor.executeAsync(saveRedeemsUseCase, rewardsResult).await()

        return when (missionsResult) {
            is GetMissionsDomainModel.Success -> {
                val missionsList = missionsResult.missions
                Timber.tag(TAG).d("missions: $missionsList")
                Timber.tag(TAG).d("rewards: $rewardsResult")
                // take(2) keeps at most the first two rewards: five rewards become two, one stays
                // one, and an empty list stays empty.
                return RefreshMainScreenDomainModel.Loaded(
                    amountBalance,
                    amountOnHold,
                    missionsList,
                    rewardsResult.take(2)
                )
            }
            else -> {
                // Any missions result other than Success gives the same NoMissionsException as a
                // null result.
                return RefreshMainScreenDomainModel.Error(
                    NoMissionsException()
                )
            }
        }
    }
}
