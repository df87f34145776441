package io.enabl3.android.analytics

/**
 * Analytics logging interface.
 */
interface Analytics {

    /**
     * Log registered screen event to analytics.
     *
     * @param screenName The name of the screen.
     */
    fun logScreen(screenName: String)

    /**
     * Log registered event to analytics.
     *
     * @param event The event to be logged.
     */
    fun logEvent(event: AnalyticsEvent)
}
