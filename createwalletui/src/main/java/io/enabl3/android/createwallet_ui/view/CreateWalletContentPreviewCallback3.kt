/*
 * Stateless () -> Unit singleton whose every invocation is an empty call.
 */
package io.enabl3.android.createwallet_ui.view

internal object CreateWalletContentPreviewCallback3 : () -> Unit {

    override fun invoke() {
        // NO-OP
    }
}
