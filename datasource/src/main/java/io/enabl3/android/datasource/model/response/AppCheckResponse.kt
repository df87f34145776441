package io.enabl3.android.datasource.model.response

/** appCheck: the host app is under store review, so the SDK shows its reduced mode. */
data class AppCheckResponse(val appCheck: Boolean)
