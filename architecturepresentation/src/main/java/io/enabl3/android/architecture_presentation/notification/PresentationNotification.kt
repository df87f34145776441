package io.enabl3.android.architecture_presentation.notification

/**
 * Marker type for presentation-layer notifications.
 */
interface PresentationNotification
