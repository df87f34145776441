/*
 * Defines a closed set of five start animations, each a singleton whose toString returns its own
 * name, so a when over them needs no else branch.
 */
package io.enabl3.android.public_interface

sealed class StartAnimation {
    data object SlideFromLeft : StartAnimation() {
        override fun toString(): String {
            return "SlideFromLeft"
        }
    }

    data object SlideFromRight : StartAnimation() {
        override fun toString(): String {
            return "SlideFromRight"
        }
    }

    data object SlideFromTop : StartAnimation() {
        override fun toString(): String {
            return "SlideFromTop"
        }
    }

    data object SlideFromBottom : StartAnimation() {
        override fun toString(): String {
            return "SlideFromBottom"
        }
    }

    /**
     * Default for Enabl3.enterAnimation and for the animation parameter of Enabl3.open.
     */
    data object None : StartAnimation() {
        override fun toString(): String {
            return "None"
        }
    }
}
