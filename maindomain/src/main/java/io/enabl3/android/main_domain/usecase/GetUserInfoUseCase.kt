/*
 * Loads the user's UserInfoDomainModel from the user repository with Unit as the request; the
 * coroutine context provider is only passed to the BackgroundExecutingUseCase base class.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.UserInfoDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class GetUserInfoUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, UserInfoDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): UserInfoDomainModel {
        // The model is returned exactly as the repository gives it, with no mapping.
        return userRepository.getUserInfo()
    }
}
