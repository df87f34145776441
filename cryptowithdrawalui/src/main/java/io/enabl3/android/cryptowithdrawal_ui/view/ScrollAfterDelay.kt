/*
 * Suspends 200 ms, then animates the list scroll to item index 4.
 */
package io.enabl3.android.cryptowithdrawal_ui.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal suspend fun scrollAfterDelay(lazyListState: LazyListState) {
    delay(timeMillis = 200)
    lazyListState.animateScrollToItem(index = 4)
}
