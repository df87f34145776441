/*
 * An IllegalStateException whose message carries the toString of a PresentationDestination that
 * was not handled.
 */
package io.enabl3.android.architecture_ui.navigation.exception

import io.enabl3.android.architecture_presentation.navigation.PresentationDestination

class UnhandledDestinationException(presentationDestination: PresentationDestination) :
    IllegalStateException("Unhandled destination: $presentationDestination")
