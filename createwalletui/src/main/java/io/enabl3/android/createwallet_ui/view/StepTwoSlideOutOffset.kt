package io.enabl3.android.createwallet_ui.view

/**
 * Behaves like StepTwoSlideInOffset but is a distinct instance, never equal.
 */
internal object StepTwoSlideOutOffset : (Int) -> Int {

    override fun invoke(it: Int): Int {
        return it
    }
}
