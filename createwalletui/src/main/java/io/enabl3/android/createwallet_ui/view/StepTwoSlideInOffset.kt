/*
 * Returns its Int argument unchanged, so an input of 120 yields 120.
 */
package io.enabl3.android.createwallet_ui.view

internal object StepTwoSlideInOffset : (Int) -> Int {

    override fun invoke(it: Int): Int {
        return it
    }
}
