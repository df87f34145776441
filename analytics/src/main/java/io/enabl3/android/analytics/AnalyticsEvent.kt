package io.enabl3.android.analytics

/**
 * Data wrapper for Analytics.
 *
 * @property eventName The name of the event.
 * @param baseEventProperties Property values that need to be recorded to the analytics.
 */
abstract class AnalyticsEvent(
    val eventName: String,
    private val baseEventProperties: Map<String, Any>
) {
    /**
     * Subclasses may override this; by default it returns the constructor's property map.
     */
    open val eventProperties: Map<String, Any>
        get() = baseEventProperties
}
