/*
 * On navigate(), logs "Invite Friend Screen" to analytics, then pushes the "inviteFriend" route
 * onto the host controller's back stack with default navigation options.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class InviteFriendUiDestination(
    private val analytics: Analytics,
    private val navHostController: NavHostController
) : UiDestination {
    override fun navigate() {
        analytics.logScreen("Invite Friend Screen")
        navHostController.navigate("inviteFriend")
    }
}
