package io.enabl3.android.analytics.event

import io.enabl3.android.analytics.AnalyticsEvent

/**
 * Data wrapper for analytics click events.
 */
data class Click(
    private val buttonName: String,
    override val eventProperties: Map<String, Any> = emptyMap()
) : AnalyticsEvent("Click: $buttonName", eventProperties)
