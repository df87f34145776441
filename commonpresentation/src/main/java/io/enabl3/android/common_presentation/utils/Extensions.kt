/*
 * Moves the receiver calendar to midnight in place and returns that instant as a Date.
 */
package io.enabl3.android.common_presentation.utils

import android.icu.util.Calendar
import java.util.Date

fun Calendar.cleanTime(): Date {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
    return time
}
