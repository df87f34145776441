/*
 * Holds the result of loading filter data as either a Success snapshot or an Error. Because the
 * class is sealed, a when expression over these two outcomes can be exhaustive.
 */
package io.enabl3.android.transactions_domain.model

import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.transactions_domain.exception.GetEnabledFeaturesException

sealed class FiltersDataDomainModel {
    data class Success(
        val enabledFeatures: Set<FeatureTypeDomainModel>,
        val selectedWallet: WalletTypeDomainModel,
        val hasWeb3Wallet: Boolean
    ) : FiltersDataDomainModel()

    /**
     * Error accepts only GetEnabledFeaturesException, not any other DomainException.
     */
    data class Error(val exception: GetEnabledFeaturesException) : FiltersDataDomainModel()
}
