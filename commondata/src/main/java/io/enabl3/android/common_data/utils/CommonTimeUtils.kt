/*
 * Parses and formats server timestamps and measures hold program durations. Shared
 * SimpleDateFormat instances hold the patterns and are set to UTC before each parse. parseHoldDate
 * feeds both formatCreatedDate and the duration calculation.
 */
package io.enabl3.android.common_data.utils

import io.enabl3.android.common_domain.model.HoldProgramDuration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object CommonTimeUtils {

    private val holdDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val holdCreatedDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    private val transactionsDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss.SSSSSS",
        Locale.US
    )

    fun parseTransactionDate(date: String): Date {
        // Transaction timestamps are read as UTC. S counts milliseconds, so only the first three of
        // the six fraction digits (microseconds) are parsed.
        transactionsDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // take(23) cuts the text to the length of the pattern with three fraction digits. Text
        // that does not parse throws ParseException.
        return transactionsDateFormat.parse(date.take(23)) ?: Date()
    }

    fun formatCreatedDate(date: String): String {
        val dateObj = parseHoldDate(date)
        // The date is read as UTC but written in this formatter's default time zone, so the day
        // shown can differ from the UTC day.
        return holdCreatedDateFormat.format(dateObj)
    }

    fun calculateHoldProgramDuration(
        startDate: String,
        endDate: String
    ): Pair<Int, HoldProgramDuration> {
        return try {
            val startDateObj = parseHoldDate(startDate)
            val endDateObj = parseHoldDate(endDate)

            val timeDifferenceMillis = endDateObj.time - startDateObj.time

            // Each unit is the whole truncated difference, not a remainder. For example, 90
            // minutes gives hours 1 and minutes 90, so the result is (1, HOURS). An end before the
            // start yields negative seconds.
            val days = TimeUnit.MILLISECONDS.toDays(timeDifferenceMillis).toInt()
            val hours = TimeUnit.MILLISECONDS.toHours(timeDifferenceMillis).toInt()
            val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifferenceMillis).toInt()
            val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDifferenceMillis).toInt()

            // Largest unit with a positive value wins
            when {
                days > 0 -> Pair(days, HoldProgramDuration.DAYS)
                hours > 0 -> Pair(hours, HoldProgramDuration.HOURS)
                minutes > 0 -> Pair(minutes, HoldProgramDuration.MINUTES)
                else -> Pair(seconds, HoldProgramDuration.SECONDS)
            }
        } catch (e: Exception) {
            Pair(0, HoldProgramDuration.MINUTES)
        }
    }

    fun parseHoldDate(date: String): Date {
        holdDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return holdDateFormat.parse(date) ?: Date()
    }
}
