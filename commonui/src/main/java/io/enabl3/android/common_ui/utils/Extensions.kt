/*
 * Registers an activity-result contract under a fresh random key, and converts dp values to pixels
 * using the screen density.
 */
package io.enabl3.android.common_ui.utils

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import java.util.UUID

internal fun <I, O> ComponentActivity.registerActivityResultLauncher(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> {
    // A new random key per call keeps registrations from colliding, but the launcher is not bound
    // to a lifecycle, so the caller must unregister it.
    val key = UUID.randomUUID().toString()
    return activityResultRegistry.register(key, contract, callback)
}

fun dpToPx(value: Int, context: Context): Float {
    val scale = context.resources.displayMetrics.density
    // For example, 16 dp at density 2.0 gives 32.0 px, left unrounded.
    return (value * scale)
}
