/*
 * Defines a navigation destination type with one singleton Back destination.
 */
package io.enabl3.android.architecture_presentation.navigation

interface PresentationDestination {

    object Back : PresentationDestination
}
