/*
 * Function object forwarding each invocation to the wrapped confirm callback.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

internal class ConfirmClickAction(
    private val onConfirmButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirmButtonClick.invoke()
    }
}
