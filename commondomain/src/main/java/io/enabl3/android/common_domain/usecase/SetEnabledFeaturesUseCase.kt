/*
 * Hands a set of feature types to the user repository to store as the enabled ones and returns
 * Unit; the coroutine context provider goes to the BackgroundExecutingUseCase base, which the
 * repository call runs under.
 */
package io.enabl3.android.common_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.FeatureTypeDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class SetEnabledFeaturesUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Set<FeatureTypeDomainModel>, Unit>(coroutineContextProvider) {

    /**
     * The set reaches the repository as given, empty sets included; being a Set, it cannot hold
     * the same feature type twice.
     */
    override suspend fun executeInBackground(request: Set<FeatureTypeDomainModel>) {
        userRepository.setEnabledFeatures(request)
    }
}
