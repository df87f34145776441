/*
 * One-shot messages the hold view model raises on the create-hold path. Four come from its local
 * checks on the chosen program and the amount. CreateHoldError carries the text of a refused or
 * failed request, which can be null. Because of the time field, the test matches them by class.
 */
package io.enabl3.android.hold_presentation.model

import io.enabl3.android.architecture_presentation.notification.PresentationNotification

/**
 * Each notification carries its creation time, so two of the same kind compare unequal.
 */
sealed class HoldPresentationNotification : PresentationNotification {
    data class CreateHoldError(val text: String?, val time: Long = System.currentTimeMillis()) : HoldPresentationNotification()
    data class CreateHoldNoSelectedHold(val time: Long = System.currentTimeMillis()) : HoldPresentationNotification()
    data class CreateHoldMoreThanMaxAmount(val time: Long = System.currentTimeMillis()) : HoldPresentationNotification()
    data class CreateHoldZeroNumber(val time: Long = System.currentTimeMillis()) : HoldPresentationNotification()
    data class CreateHoldInvalidNumber(val time: Long = System.currentTimeMillis()) : HoldPresentationNotification()
}
