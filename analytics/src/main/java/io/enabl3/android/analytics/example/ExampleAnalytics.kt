/*
 * Prints screen and event logs to stdout and adds Sentry breadcrumbs, keeping the last logged
 * screen in a file-level variable so that each event is printed against it.
 */
package io.enabl3.android.analytics.example

import io.enabl3.android.analytics.Analytics
import io.enabl3.android.analytics.AnalyticsEvent
import io.sentry.Sentry

/**
 * This is shared by every ExampleAnalytics instance and is null until logScreen runs, so earlier
 * events print "null" as their screen.
 */
private var lastScreenName: String? = null

/**
 * Analytics implementation that prints events to stdout and records them as Sentry breadcrumbs.
 */
class ExampleAnalytics : Analytics {

    override fun logScreen(screenName: String) {
        lastScreenName = screenName
        println("Event recorded: Entered $screenName")
        Sentry.addBreadcrumb("User Entered $screenName")
    }

    override fun logEvent(event: AnalyticsEvent) {
        println("Event recorded: $lastScreenName -> ${event.eventName}")
        for ((eventKey, eventValue) in event.eventProperties) {
            // This runs once per property, so an event with no properties adds no breadcrumb.
            Sentry.addBreadcrumb("Event recorded: $lastScreenName -> ${event.eventName}")
            println("$eventKey: $eventValue")
        }
    }
}
