/*
 * Abstract base for notification-to-UI mappers that keeps a coroutine scope and a snackbar host
 * state, which subclasses receive through setScopeAndState.
 */
package io.enabl3.android.common_ui.mapper

import androidx.compose.material3.SnackbarHostState
import io.enabl3.android.architecture_ui.notification.mapper.NotificationToUiMapper
import kotlinx.coroutines.CoroutineScope

abstract class BaseNotificationToUiMapper : NotificationToUiMapper {

    /**
     * Starts null, so any reader must handle the case where no scope has been given yet.
     */
    var coroutineScope: CoroutineScope? = null
    var snackBarHostState: SnackbarHostState? = null

    abstract fun setScopeAndState(coroutineScope: CoroutineScope, snackBarHostState: SnackbarHostState)
}
