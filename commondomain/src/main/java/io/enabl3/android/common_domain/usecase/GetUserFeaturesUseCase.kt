/*
 * Fetches the user's feature list on the background context and returns the repository's model
 * unchanged, Error included. With UserRepositoryImpl, a failure therefore arrives as a result and
 * not through onException. The use case does not store features for getEnabledFeatures.
 */
package io.enabl3.android.common_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class GetUserFeaturesUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, GetUserFeaturesDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): GetUserFeaturesDomainModel {
        return userRepository.getUserFeatures()
    }
}
