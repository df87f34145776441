/*
 * Singleton () -> Unit; every call returns Unit and performs no work.
 */
package io.enabl3.android.createwallet_ui.view

internal object CreateWalletScreenCallback : () -> Unit {

    override fun invoke() {
        // NO-OP
    }
}
