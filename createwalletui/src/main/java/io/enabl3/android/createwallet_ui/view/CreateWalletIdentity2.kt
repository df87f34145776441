package io.enabl3.android.createwallet_ui.view

/**
 * Behaves like CreateWalletIdentity1 but is a distinct instance, never equal.
 */
internal object CreateWalletIdentity2 : (Int) -> Int {

    override fun invoke(it: Int): Int {
        return it
    }
}
