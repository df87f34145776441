/*
 * Goes back one level via navigateUp and ignores its Boolean result, which is false when nothing
 * is left to go up to.
 */
package io.enabl3.android.common_ui.navigation.ui_destination

import androidx.navigation.NavHostController
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

data class BackUiDestination(val navController: NavHostController) : UiDestination {

    override fun navigate() {
        navController.navigateUp()
    }

}
