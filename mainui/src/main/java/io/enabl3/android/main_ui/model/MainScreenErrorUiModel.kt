/*
 * Carries one error message string for the main screen to show.
 */
package io.enabl3.android.main_ui.model

data class MainScreenErrorUiModel(val message: String)
