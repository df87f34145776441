package io.enabl3.android.common_domain.model

/**
 * The widget theme's colours as hex strings.
 */
data class AppColorsDomainModel(
    val mainColor: String,
    val textColor: String,
    val textButtonColor: String,
    val backgroundColor: String,
    val blockBackgroundColor: String,
    val blockInnerBackgroundColor: String,
    val warningColor: String,
    val positiveColor: String
)
