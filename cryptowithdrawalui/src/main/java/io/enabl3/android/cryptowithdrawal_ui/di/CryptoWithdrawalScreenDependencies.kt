/*
 * Collects through constructor injection the view model, coroutine context provider and mappers
 * for the crypto withdrawal screen, and hands four of them to BaseComposeHolder, typed to this
 * screen's state and notification models. The loaded and error mappers are not passed to the base
 * class and are only kept as properties for callers to read.
 */
package io.enabl3.android.cryptowithdrawal_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalPresentationNotification
import io.enabl3.android.cryptowithdrawal_presentation.model.CryptoWithdrawalScreenState
import io.enabl3.android.cryptowithdrawal_presentation.viewmodel.CryptoWithdrawalViewModel
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalErrorToUiMapper
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalLoadedToUiMapper
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalNotificationToUiMapper
import javax.inject.Inject

/**
 * As a data class, equals, hashCode, toString and copy cover all six constructor properties, and
 * the empty body adds nothing beyond what the base class receives.
 */
data class CryptoWithdrawalScreenDependencies @Inject constructor(
    val viewModel: CryptoWithdrawalViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val loadedToUiMapper: CryptoWithdrawalLoadedToUiMapper,
    val notificationToUiMapper: CryptoWithdrawalNotificationToUiMapper,
    val errorToUiMapper: CryptoWithdrawalErrorToUiMapper,
    val destinationToUiMapper: SimpleDestinationToUiMapper
) : BaseComposeHolder<CryptoWithdrawalScreenState, CryptoWithdrawalPresentationNotification>(
    viewModel, coroutineContextProvider, notificationToUiMapper, destinationToUiMapper
) {
}
