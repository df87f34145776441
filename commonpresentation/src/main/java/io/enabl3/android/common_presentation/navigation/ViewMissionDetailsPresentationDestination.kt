/*
 * Destination that carries one mission id; as a data class, equal ids give equal destinations.
 */
package io.enabl3.android.common_presentation.navigation

import io.enabl3.android.architecture_presentation.navigation.PresentationDestination

data class ViewMissionDetailsPresentationDestination(
    val missionId: String
) : PresentationDestination
