/*
 * Stateless shared callback; invoking it any number of times has no effect.
 */
package io.enabl3.android.createwallet_ui.view

internal object CreateWalletContentPreview3Callback2 : () -> Unit {

    override fun invoke() {
        // NO-OP
    }
}
