package io.enabl3.android.referral_ui.di

import io.enabl3.android.architecture_ui.view.BaseComposeHolder
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.referral_presentation.model.InviteFriendPresentationNotification
import io.enabl3.android.referral_presentation.model.InviteFriendScreenState
import io.enabl3.android.referral_presentation.viewmodel.InviteFriendViewModel
import io.enabl3.android.referral_ui.mapper.ReferralNotificationToUiMapper

/**
 * Groups what the invite-friend screen needs.
 */
data class InviteFriendScreenDependencies(
    val viewModel: InviteFriendViewModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val notificationToUiMapper: ReferralNotificationToUiMapper,
    val destinationToUiMapper: SimpleDestinationToUiMapper
) : BaseComposeHolder<InviteFriendScreenState, InviteFriendPresentationNotification>(
    viewModel,
    coroutineContextProvider,
    notificationToUiMapper,
    destinationToUiMapper
)
