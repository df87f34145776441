/*
 * Turns dates and durations into localized display strings through the passed Resources: a day
 * label for list separators, a pluralized hold-program duration, and a mission countdown parsed
 * from a "yyyy-MM-dd HH:mm" text. Both date formats are shared fields of the singleton with a
 * fixed US locale, so digit output does not depend on the device language.
 */
package io.enabl3.android.common_ui.utils

import android.content.res.Resources
import android.icu.util.Calendar
import io.enabl3.android.common_domain.model.HoldProgramDuration
import io.enabl3.android.common_ui.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {
    private val transactionSeparatorDateFormat = SimpleDateFormat("d.MM", Locale.US)
    private val missionDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    /**
     * Compares year, month and day of the date with today and with today minus one day, in the
     * default time zone. Any other date falls back to "d.MM", so 5 March becomes "5.03".
     */
    fun formatDateForSeparator(resources: Resources, date: Date): String {
        val currentCalendar = Calendar.getInstance()
        val yesterdayCalendar = Calendar.getInstance().apply {
            // Calendar arithmetic rolls over month and year boundaries, so on 1 January this
            // yields 31 December of the previous year.
            add(Calendar.DATE, -1)
        }
        val transactionCalendar = Calendar.getInstance().apply {
            time = date
        }
        return when {
            currentCalendar.get(Calendar.YEAR) == transactionCalendar.get(Calendar.YEAR)
                    && currentCalendar.get(Calendar.MONTH) == transactionCalendar.get(Calendar.MONTH)
                    && currentCalendar.get(Calendar.DATE) == transactionCalendar.get(Calendar.DATE) -> {
                resources.getString(R.string.today)
            }
            yesterdayCalendar.get(Calendar.YEAR) == transactionCalendar.get(Calendar.YEAR)
                    && yesterdayCalendar.get(Calendar.MONTH) == transactionCalendar.get(Calendar.MONTH)
                    && yesterdayCalendar.get(Calendar.DATE) == transactionCalendar.get(Calendar.DATE) -> {
                resources.getString(R.string.yesterday)
            }
            else -> {
                transactionSeparatorDateFormat.format(date)
            }
        }
    }

    /**
     * The duration is passed twice: once to select the plural form and once as the format
     * argument.
     */
    fun getFormattedProgramDurationString(resources: Resources, pair: Pair<Int, HoldProgramDuration>): String {
        val (duration, durationType) = pair
        return when (durationType) {
            HoldProgramDuration.DAYS -> resources.getQuantityString(
                R.plurals.days,
                duration,
                duration
            )
            HoldProgramDuration.HOURS -> resources.getQuantityString(
                R.plurals.hours,
                duration,
                duration
            )
            HoldProgramDuration.MINUTES -> resources.getQuantityString(
                R.plurals.minutes,
                duration,
                duration
            )
            HoldProgramDuration.SECONDS -> resources.getQuantityString(
                R.plurals.seconds,
                duration,
                duration
            )
        }
    }

    /**
     * Returns the overdue text when the due moment is now or past; otherwise it shows only the
     * largest nonzero unit, truncated. For example, 1 day 5 hours gives days_left with 1, 3 h 20
     * min gives hours_left with 3, and 40 seconds gives minutes_left with 0.
     */
    fun getMissionTimeLeft(resources: Resources, dueDate: String) : String {
        return try {
            val currentTimeMillis = System.currentTimeMillis()
            val currentDateObj = Date(currentTimeMillis)
            // Parsing uses the formatter's default time zone. A text that does not match the
            // pattern throws, and the throw is caught below.
            val dueDateObj = missionDateFormat.parse(dueDate)!!

            val timeDifferenceMillis = dueDateObj.time - currentDateObj.time

            if (timeDifferenceMillis <= 0) {
                resources.getString(R.string.mission_overdue)
            } else {
                val daysLeft = TimeUnit.MILLISECONDS.toDays(timeDifferenceMillis)
                // The modulo keeps only the hours beyond whole days, though this branch reads it
                // only when days are 0.
                val hoursLeft = TimeUnit.MILLISECONDS.toHours(timeDifferenceMillis) % 24
                val minutesLeft = TimeUnit.MILLISECONDS.toMinutes(timeDifferenceMillis) % 60
                if (daysLeft > 0) {
                    resources.getQuantityString(R.plurals.days_left, daysLeft.toInt(), daysLeft.toInt())
                } else if (hoursLeft > 0) {
                    resources.getQuantityString(R.plurals.hours_left, hoursLeft.toInt(), hoursLeft.toInt())
                } else {
                    resources.getQuantityString(R.plurals.minutes_left, minutesLeft.toInt(), minutesLeft.toInt())
                }
            }

        } catch (e: Exception) {
             resources.getString(R.string.till_date, dueDate)
        }
    }

}
