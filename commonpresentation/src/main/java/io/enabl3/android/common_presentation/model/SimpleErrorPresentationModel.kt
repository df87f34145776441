/*
 * Holds an error message for display; the message may be null.
 */
package io.enabl3.android.common_presentation.model

data class SimpleErrorPresentationModel(
    val message: String?
)
