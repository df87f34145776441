/*
 * Wraps a no-argument callback so that each invocation forwards straight to it.
 */
package io.enabl3.android.hold_ui.view.hold

internal class GeneralHoldBlockCreateClick(
    private val onCreateHoldClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onCreateHoldClick()
}
