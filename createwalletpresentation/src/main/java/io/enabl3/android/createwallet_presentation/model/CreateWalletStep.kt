/*
 * The two steps of the seed-phrase screen; the domain mapper starts at STEP_ONE.
 */
package io.enabl3.android.createwallet_presentation.model

enum class CreateWalletStep {
    STEP_ONE, STEP_TWO
}
