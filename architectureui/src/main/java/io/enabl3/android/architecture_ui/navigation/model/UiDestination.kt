/*
 * A destination on the UI side; calling navigate() carries it out.
 */
package io.enabl3.android.architecture_ui.navigation.model

interface UiDestination {
    fun navigate()
}
