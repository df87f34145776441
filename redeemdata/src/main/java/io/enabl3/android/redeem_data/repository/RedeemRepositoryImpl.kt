/*
 * Reads rewards and payment methods from the backend, sends redeem orders, and keeps a copy of the
 * rewards on the device as Gson JSON in SharedPreferences. The two fetches throw NoRedeemException
 * on any result other than Success, while redeem reports failure through its returned model. Every
 * backend call passes the API key as Enabl3SDK holds it at call time.
 */
package io.enabl3.android.redeem_data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.datasource.model.NetworkResult
import io.enabl3.android.datasource.model.handleApi
import io.enabl3.android.datasource.model.request.RedeemRequestBody
import io.enabl3.android.datasource.network.Enabl3Service
import io.enabl3.android.redeem_domain.exception.NoRedeemException
import io.enabl3.android.redeem_domain.exception.RedeemException
import io.enabl3.android.redeem_domain.model.DoRedeemDomainModel
import io.enabl3.android.redeem_domain.model.DoRedeemRequest
import io.enabl3.android.redeem_domain.model.RedeemDomainModel
import io.enabl3.android.redeem_domain.model.WalletAndBalanceDomainModel
import io.enabl3.android.redeem_domain.repository.RedeemRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * Rewards and payment methods from the backend; the saved rewards on the device.
 * Wallet types travel as "WIDGET" / "WEB3".
 */
class RedeemRepositoryImpl @Inject constructor(
    private val enabl3Service: Enabl3Service,
    private val preferences: SharedPreferences
) : RedeemRepository {

    companion object {
        const val TAG = "RedeemRepositoryImpl"
        /**
         * A single entry, so each save replaces the whole stored list.
         */
        private const val KEY_REWARDS = "saved_rewards"
    }

    override suspend fun getRewards(): List<RedeemDomainModel> {
        val result = handleApi { enabl3Service.getRewards(Enabl3SDK.apiKey) }
        Timber.tag(TAG).d("getRewards result : ${result.javaClass.simpleName}")
        if (result !is NetworkResult.Success) throw NoRedeemException()
        return result.data.map { RedeemDomainModel(it.id, it.name, it.description, it.status, it.imageUrl, it.amount) }
    }

    override suspend fun getSavedRewards(): List<RedeemDomainModel> {
        // If nothing has been saved yet, this returns an empty list rather than an error.
        val json = preferences.getString(KEY_REWARDS, null) ?: return emptyList()
        // Gson rebuilds each RedeemDomainModel from the JSON, and malformed JSON makes it throw.
        return Gson().fromJson(json, Array<RedeemDomainModel>::class.java).toList()
    }

    override suspend fun saveRewards(rewards: List<RedeemDomainModel>) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences.edit().putString(KEY_REWARDS, Gson().toJson(rewards)).apply()
    }

    override suspend fun getPaymentMethods(): List<WalletAndBalanceDomainModel> {
        val result = handleApi { enabl3Service.getPaymentMethods(Enabl3SDK.apiKey) }
        Timber.tag(TAG).d("getPaymentMethods result : ${result.javaClass.simpleName}")
        if (result !is NetworkResult.Success) throw NoRedeemException()
        // first throws NoSuchElementException unless an entry name, upper-cased, equals walletType
        // exactly; e.g. Widget matches "WIDGET" but not "Widget".
        return result.data.map { method ->
            WalletAndBalanceDomainModel(
                WalletTypeDomainModel.entries.first { it.name.uppercase() == method.walletType },
                method.balance
            )
        }
    }

    /**
     * Any success, with or without a body, is Success; the server's message is passed on.
     */
    override suspend fun redeem(request: DoRedeemRequest): DoRedeemDomainModel {
        return handleApi {
            // Only the reward id and the wallet type are sent; redeemAmount stays on the device.
            enabl3Service.redeem(Enabl3SDK.apiKey, RedeemRequestBody(request.rewardId, request.walletType.name.uppercase()))
        }.also {
            Timber.tag(TAG).d("redeem result : $it")
        }.let {
            // A network exception has no server message, so its RedeemException text is null.
            when (it) {
                is NetworkResult.Success -> DoRedeemDomainModel.Success
                is NetworkResult.SuccessWithoutBody -> DoRedeemDomainModel.Success
                is NetworkResult.Error -> DoRedeemDomainModel.Error(RedeemException(it.message))
                is NetworkResult.Exception -> DoRedeemDomainModel.Error(RedeemException(null))
            }
        }
    }
}
