/*
 * Reports whether a UTC timestamp string of the form "yyyy-MM-dd HH:mm:ss" lies more than two
 * weeks before now, returning false when it cannot be parsed.
 */
package io.enabl3.android.main_domain.utils

import android.icu.util.Calendar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MainDomainUtils {

    private val registerDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    @Throws(ParseException::class)
    private fun parseRegisterDate(date: String): Date {
        registerDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // A null parse result falls back to the current time, which is never older than two weeks.
        return registerDateFormat.parse(date) ?: Date()
    }

    fun isDateOlderThanTwoWeeks(date: String): Boolean {
        return try {
            val currentDate = Calendar.getInstance()

            val targetDate = Calendar.getInstance().apply {
                time = parseRegisterDate(date)
            }

            // For example, if now is the 20th, the cutoff becomes the 6th.
            currentDate.add(Calendar.WEEK_OF_YEAR, -2)

            targetDate.before(currentDate)
        } catch (e: Exception) {
            false
        }
    }
}
