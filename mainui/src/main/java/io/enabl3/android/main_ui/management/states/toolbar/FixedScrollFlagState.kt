/*
 * Base for scroll-flag states whose offset starts at zero and is never changed here.
 */
package io.enabl3.android.main_ui.management.states.toolbar

abstract class FixedScrollFlagState(heightRange: IntRange) : ScrollFlagState(heightRange) {

    /**
     * Final, so subclasses cannot replace the zero offset with their own.
     */
    final override var offset: Float = 0f
        private set

}
