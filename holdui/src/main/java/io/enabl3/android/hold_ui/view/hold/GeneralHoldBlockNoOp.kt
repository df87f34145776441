/*
 * A single shared callback that does nothing when invoked and returns Unit.
 */
package io.enabl3.android.hold_ui.view.hold

internal object GeneralHoldBlockNoOp : () -> Unit {
    override fun invoke() = Unit
}
