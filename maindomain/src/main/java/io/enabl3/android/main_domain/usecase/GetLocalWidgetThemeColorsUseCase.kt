/*
 * Fetches the widget theme colors held locally, as an AppColorsDomainModel from the user
 * repository, with Unit as the request.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class GetLocalWidgetThemeColorsUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, AppColorsDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): AppColorsDomainModel {
        // Differs from GetWidgetThemeColorsUseCase only in calling getLocalWidgetThemeColors
        // instead of getWidgetThemeColors; both return the same model type.
        return userRepository.getLocalWidgetThemeColors()
    }
}
