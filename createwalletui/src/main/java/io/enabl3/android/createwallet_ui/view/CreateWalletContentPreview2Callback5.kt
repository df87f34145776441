/*
 * Singleton implementing () -> Unit; each invocation returns immediately without side effects.
 */
package io.enabl3.android.createwallet_ui.view

internal object CreateWalletContentPreview2Callback5 : () -> Unit {

    override fun invoke() {
        // NO-OP
    }
}
