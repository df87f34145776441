/*
 * Turns a presentation destination into a UiDestination; BaseComposeHolder then calls navigate()
 * on the result for each destination sent.
 */
package io.enabl3.android.architecture_ui.navigation.mapper

import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_ui.navigation.model.UiDestination

interface DestinationToUiMapper {
    fun toUi(presentationDestination: PresentationDestination): UiDestination
}
