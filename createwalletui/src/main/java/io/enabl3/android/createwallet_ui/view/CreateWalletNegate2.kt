package io.enabl3.android.createwallet_ui.view

internal object CreateWalletNegate2 : (Int) -> Int {

    /**
     * Same result as CreateWalletNegate1; Int.MIN_VALUE negates to itself through overflow.
     */
    override fun invoke(it: Int): Int {
        return -it
    }
}
