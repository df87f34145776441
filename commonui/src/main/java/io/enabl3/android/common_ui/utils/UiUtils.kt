/*
 * Defines toolbar height bounds and two Compose helpers. The first is a nested-scroll connection
 * that pushes list drags and downward flings into a shared ToolbarState. The second is a
 * keyboard-visibility state derived from layout passes of the host view. The connection writes
 * scrollTopLimitReached and scrollOffset, then reads the state's consumed value back as the
 * vertical amount it takes from the scroll.
 */
package io.enabl3.android.common_ui.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.states.ToolbarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

val AppCheckMinToolbarHeight = 120.dp
val MaxEmptyToolbarHeight = 140.dp

val OnlyBalanceToolbarHeightMin = 72.dp
val OnlyBalanceToolbarHeightMax = 120.dp

val BalanceButtonsToolbarHeightMin = 72.dp
val BalanceButtonsToolbarHeightMax = 204.dp

val FullToolbarHeightMin = 92.dp
val FullToolbarHeightMax = 204.dp

val HoldBalanceHeight = 30.dp

fun getNestedScrollConnection(toolbarState: ToolbarState, currentListState: LazyListState, scope: CoroutineScope): NestedScrollConnection {
    return object : NestedScrollConnection {
        /**
         * Runs before the list scrolls. It records whether the list sits exactly at its top,
         * shifts scrollOffset opposite to the drag delta, and claims no horizontal movement.
         */
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            toolbarState.scrollTopLimitReached =
                currentListState.firstVisibleItemIndex == 0 && currentListState.firstVisibleItemScrollOffset == 0

            toolbarState.scrollOffset = toolbarState.scrollOffset - available.y
            return Offset(x = 0f, y = toolbarState.consumed)
        }

        /**
         * Only leftover downward velocity is animated. The decay starts from height plus offset,
         * and each frame subtracts the change from the current height plus offset, so the toolbar
         * follows the decaying value. Reaching a scrollOffset of exactly 0 cancels every child job
         * of scope, which stops this animation.
         */
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            if (available.y > 0f) {
                scope.launch {
                    animateDecay(initialValue =  toolbarState.height + toolbarState.offset,
                        initialVelocity = available.y,
                        animationSpec = FloatExponentialDecaySpec(),
                        block = { value, velocity ->
                            toolbarState.scrollTopLimitReached =
                                currentListState.firstVisibleItemIndex == 0 && currentListState.firstVisibleItemScrollOffset == 0
                            toolbarState.scrollOffset -= value - (toolbarState.height + toolbarState.offset)
                            if (toolbarState.scrollOffset == 0f) scope.coroutineContext.cancelChildren()
                        })
                }

            }
            // The default implementation reports no velocity consumed.
            return super.onPostFling(consumed, available)
        }
    }
}

/**
 * The state is recomputed on each global layout of the current view. The listener is removed when
 * the view changes or leaves composition.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {

    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current

    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // With a 2000 px root and a visible frame ending at 1200, this gives 800, which is
            // above 300, so the keyboard is Opened.
            val keypadHeight = screenHeight - rect.bottom
            // The keyboard counts as open once it covers more than 15% of the screen
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) Keyboard.Opened else Keyboard.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }
    return keyboardState
}
