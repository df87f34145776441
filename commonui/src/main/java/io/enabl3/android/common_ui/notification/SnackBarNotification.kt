/*
 * Shows the text in a short snackbar. It launches a coroutine because showing a snackbar suspends
 * until the snackbar is dismissed.
 */
package io.enabl3.android.common_ui.notification

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import io.enabl3.android.architecture_ui.notification.model.UiNotification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class SnackBarNotification(
    private val coroutineScope: CoroutineScope?,
    private val snackBarHostState: SnackbarHostState?,
    val text: String
): UiNotification
{
    override fun present()
    {
        Timber.d("SnackBarNotification present")
        // If either the scope or the host state is null, present only logs and nothing is shown.
        coroutineScope?.launch {
            snackBarHostState?.showSnackbar(text, duration = SnackbarDuration.Short)
        }
    }
}
