/*
 * Returns widget theme colors as an AppColorsDomainModel from the user repository, taking Unit as
 * the request.
 */
package io.enabl3.android.main_domain.usecase

import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.common_domain.repository.UserRepository
import io.enabl3.android.coroutine.CoroutineContextProvider
import javax.inject.Inject

class GetWidgetThemeColorsUseCase @Inject constructor(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, AppColorsDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(request: Unit): AppColorsDomainModel {
        // This is the counterpart of GetLocalWidgetThemeColorsUseCase, which calls
        // getLocalWidgetThemeColors instead, so the use case a caller picks decides which
        // repository method supplies the colors.
        return userRepository.getWidgetThemeColors()
    }
}
