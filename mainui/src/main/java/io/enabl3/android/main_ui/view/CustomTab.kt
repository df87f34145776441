package io.enabl3.android.main_ui.view

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens the url in a Custom Tab; the host passes this as MainScreenContainer's onOpenCustomTab.
 */
fun onOpenCustomTab(context: Context, url: String) {
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
}
