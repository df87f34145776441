/*
 * Adapts a string callback so that each invoked value passes to it unchanged.
 */
package io.enabl3.android.hold_ui.view.hold

internal class GeneralHoldBlockFieldListener(
    private val onFieldValueChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) = onFieldValueChanged(value)
}
