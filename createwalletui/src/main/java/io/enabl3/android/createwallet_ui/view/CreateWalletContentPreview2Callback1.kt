/*
 * Singleton function taking no arguments; invoking it does nothing and returns Unit.
 */
package io.enabl3.android.createwallet_ui.view

internal object CreateWalletContentPreview2Callback1 : () -> Unit {

    override fun invoke() {
        // NO-OP
    }
}
