/*
 * Singleton supplier that always returns the constant Float 1f on each call.
 */
package io.enabl3.android.createwallet_ui.view

internal object StepContentWeight : () -> Float {

    override fun invoke(): Float {
        return 1f
    }
}
