/*
 * Four time units, declared from largest to smallest.
 */
package io.enabl3.android.common_domain.model

enum class HoldProgramDuration {
    DAYS, HOURS, MINUTES, SECONDS
}
