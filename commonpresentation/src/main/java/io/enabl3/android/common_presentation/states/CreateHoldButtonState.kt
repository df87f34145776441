/*
 * Closed set of hold-button states; sealing lets a when expression cover every case without an
 * else branch.
 */
package io.enabl3.android.common_presentation.states

sealed interface CreateHoldButtonState {
    /**
     * Only this state carries the enabled flag.
     */
    data class Default(val isEnabled: Boolean) : CreateHoldButtonState
    data object Loading : CreateHoldButtonState
    data object Success : CreateHoldButtonState
}
