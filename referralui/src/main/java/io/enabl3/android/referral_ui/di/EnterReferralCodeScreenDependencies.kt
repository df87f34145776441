package io.enabl3.android.referral_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.referral_presentation.model.EnterReferralCodePresentationNotification
import io.enabl3.android.referral_presentation.model.EnterReferralCodeScreenState
import io.enabl3.android.referral_presentation.viewmodel.EnterReferralCodeViewModel
import io.enabl3.android.referral_ui.mapper.ReferralDestinationToUiMapper
import io.enabl3.android.referral_ui.mapper.ReferralNotificationToUiMapper

/**
 * Groups what the enter-referral-code screen needs; its destinations are Back and Congrats.
 */
data class EnterReferralCodeScreenDependencies(
    val viewModel: EnterReferralCodeViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val notificationToUiMapper: ReferralNotificationToUiMapper,
    val destinationToUiMapper: ReferralDestinationToUiMapper
) : BaseComposeHolder<EnterReferralCodeScreenState, EnterReferralCodePresentationNotification>(
    viewModel,
    coroutineContextProvider,
    notificationToUiMapper,
    destinationToUiMapper
)
