/*
 * Keeps a toolbar scroll offset in Compose float state, clamped to 0..maxHeight of the base class.
 * Writes through scrollOffset move it only while scrollTopLimitReached holds, each recording in
 * mConsumed how much was taken, and offset maps the stored value to a non-positive translation.
 */
package io.enabl3.android.main_ui.management.states.toolbar.scrollflags

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

import io.enabl3.android.main_ui.management.states.toolbar.ScrollFlagState

class ScrollState(
    heightRange: IntRange,
    scrollOffset: Float = 0f
) : ScrollFlagState(heightRange) {

    private val mScrollOffsetState = mutableFloatStateOf(scrollOffset.coerceIn(minimumValue = 0f, maximumValue = maxHeight.toFloat()))

    override var mScrollOffset: Float
        get() = mScrollOffsetState.floatValue
        set(value) {
            mScrollOffsetState.floatValue = value
        }

    override val offset: Float
        get() = -(scrollOffset - rangeDifference).coerceIn(minimumValue = 0f, maximumValue = minHeight.toFloat())

    override var scrollOffset: Float
        get() = mScrollOffset
        set(value) {
            if (scrollTopLimitReached) {
                val oldOffset = mScrollOffset
                // Clamped, so with maxHeight 80, old offset 40 and value 100 the offset becomes 80
                // and mConsumed is 40 - 80 = -40.
                mScrollOffset = value.coerceIn(minimumValue = 0f, maximumValue = maxHeight.toFloat())
                mConsumed = oldOffset - mScrollOffset
            } else {
                mConsumed = 0f
            }
        }

    companion object {
        val Saver: Saver<ScrollState, Any> = mapSaver(
            save = {
                mapOf(
                    "MinHeight" to it.minHeight,
                    "MaxHeight" to it.maxHeight,
                    "ScrollOffset" to it.scrollOffset
                )
            },
            restore = {
                ScrollState(IntRange(it["MinHeight"] as Int, it["MaxHeight"] as Int), it["ScrollOffset"] as Float)
            }
        )
    }
}
