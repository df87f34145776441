/*
 * Function object that passes each call straight to the supplied create-hold callback.
 */
package io.enabl3.android.hold_ui.view.hold

internal class WelcomeHoldCreateClickAction(
    private val onCreateHoldClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCreateHoldClick()
    }
}
