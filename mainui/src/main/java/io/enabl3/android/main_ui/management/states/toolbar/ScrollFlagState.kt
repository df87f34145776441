package io.enabl3.android.main_ui.management.states.toolbar

import io.enabl3.android.common_ui.states.ToolbarState

/**
 * A toolbar between heightRange's first (collapsed) and last (expanded) pixel height. The height
 * follows scrollOffset: 0 is fully expanded, rangeDifference and more fully collapsed. Subclasses
 * keep the offset in Compose state, so readers of height recompose as it moves.
 */
abstract class ScrollFlagState(heightRange: IntRange) : ToolbarState {

    val minHeight = heightRange.first
    val maxHeight = heightRange.last
    val rangeDifference = maxHeight - minHeight

    protected abstract var mScrollOffset: Float
    protected var mConsumed: Float = 0f

    override var scrollTopLimitReached: Boolean = true

    override val height: Float
        get() = (maxHeight - scrollOffset).coerceIn(minHeight.toFloat(), maxHeight.toFloat())

    /** 1 when expanded, 0 when collapsed. */
    override val progress: Float
        get() = 1 - (maxHeight - height) / rangeDifference

    override val consumed: Float
        get() = mConsumed
}
