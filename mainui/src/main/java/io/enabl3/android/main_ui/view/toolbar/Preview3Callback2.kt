/*
 * A singleton no-argument callback whose invoke returns at once, doing nothing.
 */
package io.enabl3.android.main_ui.view.toolbar

internal object Preview3Callback2 : () -> Unit {
    override fun invoke() {
    }
}
