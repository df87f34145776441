/*
 * Destination that carries two values to its screen; as a plain class, it compares by identity.
 */
package io.enabl3.android.common_presentation.navigation

import io.enabl3.android.architecture_presentation.navigation.PresentationDestination

class ViewCongratsDestination(
    val isInvitee: Boolean,
    val inviteReward: Int,
) : PresentationDestination
