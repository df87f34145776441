/*
 * Shows the text as a short Android toast on the given context.
 */
package io.enabl3.android.common_ui.widget

import android.content.Context
import android.widget.Toast

fun notificationToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
