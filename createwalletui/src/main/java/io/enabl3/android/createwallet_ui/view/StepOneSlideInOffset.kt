package io.enabl3.android.createwallet_ui.view

internal object StepOneSlideInOffset : (Int) -> Int {

    /**
     * Same result as StepOneSlideOutOffset; Int.MIN_VALUE negates to itself through overflow.
     */
    override fun invoke(it: Int): Int {
        return -it
    }
}
