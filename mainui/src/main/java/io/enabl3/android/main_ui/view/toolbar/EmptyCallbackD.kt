/*
 * A callback that does nothing when invoked and returns Unit.
 */
package io.enabl3.android.main_ui.view.toolbar

private object EmptyCallbackD : () -> Unit {
    override fun invoke() = Unit
}
