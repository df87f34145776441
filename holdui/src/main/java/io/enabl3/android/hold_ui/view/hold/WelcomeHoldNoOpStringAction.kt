/*
 * String callback that discards every value passed to it.
 */
package io.enabl3.android.hold_ui.view.hold

internal class WelcomeHoldNoOpStringAction : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
