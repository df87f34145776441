/*
 * Bundles everything the create-wallet screen needs into one holder: the view model, the coroutine
 * context provider and four UI mappers. Only the view model, context provider, notification mapper
 * and destination mapper are passed to the base holder. The error and loaded-state mappers are
 * kept here as plain properties for the screen to read.
 */
package io.enabl3.android.createwallet_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.createwallet_presentation.model.CreateWalletPresentationNotification
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import io.enabl3.android.createwallet_presentation.viewmodel.CreateWalletViewModel
import io.enabl3.android.createwallet_ui.mapper.CreateWalletErrorToUiMapper
import io.enabl3.android.createwallet_ui.mapper.CreateWalletLoadedToUiMapper
import io.enabl3.android.createwallet_ui.mapper.CreateWalletNotificationToUiMapper

/**
 * As a data class, two instances holding equal collaborators compare equal, and each instance gets
 * generated copy and component functions.
 */
internal data class CreateWalletScreenDependencies(
    val viewModel: CreateWalletViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val notificationToUiMapper: CreateWalletNotificationToUiMapper,
    val errorToUiMapper: CreateWalletErrorToUiMapper,
    val loadedToUiMapper: CreateWalletLoadedToUiMapper,
    val destinationToUiMapper: SimpleDestinationToUiMapper,
) : BaseComposeHolder<
        CreateWalletScreenState,
        CreateWalletPresentationNotification,
        >(
    viewModel = viewModel,
    coroutineContextProvider = coroutineContextProvider,
    notificationToUiMapper = notificationToUiMapper,
    destinationToUiMapper = destinationToUiMapper,
)
