/*
 * One shared instance of a no-argument function that performs no action.
 */
package io.enabl3.android.createwallet_ui.view

internal object CreateWalletContentPreview2Callback4 : () -> Unit {

    override fun invoke() {
        // NO-OP
    }
}
