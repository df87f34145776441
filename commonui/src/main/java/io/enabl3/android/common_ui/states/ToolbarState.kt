package io.enabl3.android.common_ui.states

import androidx.compose.runtime.Stable

/**
 * A state object that can be hoisted to control and observe scrolling for collapsing and expanding a toolbar.
 *
 * Components based on toolbar usually expect this state to be hoisted and passed to a component
 * directly as a hoisted state parameter.
 */
@Stable
interface ToolbarState
{
    /** A value, that represents current offset of the toolbar, can be positive or negative
     * depending on if toolbar have been scrolled in negative or positive direction*/
    val offset: Float

    /** Current height of the toolbar */
    val height: Float

    /** Offset progress fraction, can be presented as percentage or fraction compared to the max toolbar height */
    val progress: Float

    /** A value, consumed by the toolbar. It could be used if toolbar doesn't consume certain scroll delta
     * and expect those changes to be picked up by other components (e.g. when toolbar is inside a lazy list). */
    val consumed: Float

    /** Checks if the top of the scrollable content is reached*/
    var scrollTopLimitReached: Boolean

    /** A value, that represents current scroll offset of the toolbar. */
    var scrollOffset: Float
}
