/*
 * Turns presentation-layer navigation destinations into UI destinations bound to a
 * NavHostController that this mapper keeps. The controller is supplied separately through
 * setNavController and read on each toUi call, so every destination built uses the controller set
 * most recently. The missions destination also carries the injected analytics.
 */
package io.enabl3.android.hold_ui.mapper

import androidx.navigation.NavHostController
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_ui.navigation.exception.UnhandledDestinationException
import io.enabl3.android.architecture_ui.navigation.mapper.DestinationToUiMapper
import io.enabl3.android.architecture_ui.navigation.model.UiDestination
import io.enabl3.android.common_presentation.navigation.ViewAllMissionsPresentationDestination
import io.enabl3.android.common_ui.navigation.ui_destination.AllMissionsUiDestination
import io.enabl3.android.common_ui.navigation.ui_destination.BackUiDestination
import javax.inject.Inject

class HoldDestinationToUiMapper @Inject constructor(
    private val analytics: Analytics,
) : DestinationToUiMapper {

    /**
     * Must be set through setNavController before toUi runs. Otherwise, reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    /**
     * Only Back and ViewAllMissionsPresentationDestination map to UI destinations. Any other
     * subtype falls to the else branch and throws UnhandledDestinationException, so a new
     * destination that reaches this screen needs its own branch here.
     */
    override fun toUi(presentationDestination: PresentationDestination): UiDestination {
        return when (presentationDestination) {

            is PresentationDestination.Back ->
                BackUiDestination(navController)

            is ViewAllMissionsPresentationDestination ->
                AllMissionsUiDestination(
                    analytics = analytics,
                    navHostController = navController,
                )

            else ->
                throw UnhandledDestinationException(presentationDestination)
        }
    }

    /**
     * Each call replaces the previous controller. Destinations built afterwards use the latest
     * one.
     */
    fun setNavController(navController: NavHostController) {
        this.navController = navController
    }
}
