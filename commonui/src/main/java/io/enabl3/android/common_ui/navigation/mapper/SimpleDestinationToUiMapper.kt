/*
 * Maps presentation-layer destinations to UI destinations that drive a NavHostController. The
 * controller is injected through setNavController instead of the constructor, so it must be set
 * before toUi maps a Back destination.
 */
package io.enabl3.android.common_ui.navigation.mapper

import androidx.navigation.NavHostController
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_ui.navigation.exception.UnhandledDestinationException
import io.enabl3.android.architecture_ui.navigation.mapper.DestinationToUiMapper
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination

class SimpleDestinationToUiMapper : DestinationToUiMapper {

    /**
     * Reading this before setNavController has run throws UninitializedPropertyAccessException,
     * which is what a Back mapping would hit.
     */
    private lateinit var navController: NavHostController

    /**
     * Only Back is mapped; every other destination raises UnhandledDestinationException carrying
     * the unmatched destination.
     */
    override fun toUi(presentationDestination: PresentationDestination): UiDestination {
        return when (presentationDestination) {
            is PresentationDestination.Back -> BackUiDestination(navController)
            else -> throw UnhandledDestinationException(presentationDestination)
        }
    }

    fun setNavController(navController: NavHostController) {
        this.navController = navController
    }

}
