package io.enabl3.android.main_ui.management.states.toolbar.scrollflags

import androidx.compose.runtime.mutableFloatStateOf
import io.enabl3.android.main_ui.management.states.toolbar.FixedScrollFlagState

/**
 * The toolbar shrinks to its collapsed height and stays on screen (its offset stays 0). It only
 * moves while the list is at its top, so the list scrolls under a collapsed toolbar and the toolbar
 * expands again once the list is back at its top.
 */
class ExitUntilCollapsedState(
    heightRange: IntRange,
    scrollOffset: Float = 0f
) : FixedScrollFlagState(heightRange) {

    private val mScrollOffsetState = mutableFloatStateOf(scrollOffset.coerceIn(0f, rangeDifference.toFloat()))

    override var mScrollOffset: Float
        get() = mScrollOffsetState.floatValue
        set(value) {
            mScrollOffsetState.floatValue = value
        }

    override var scrollOffset: Float
        get() = mScrollOffset
        set(value) {
            if (scrollTopLimitReached) {
                val oldOffset = mScrollOffset
                mScrollOffset = value.coerceIn(0f, rangeDifference.toFloat())
                mConsumed = oldOffset - mScrollOffset
            } else {
                mConsumed = 0f
            }
        }
}
