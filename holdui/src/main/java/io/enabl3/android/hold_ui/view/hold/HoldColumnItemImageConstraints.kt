/*
 * Anchors the image at the parent's start and links it to both the parent's top and bottom, so it
 * is centred vertically in the row.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.constraintlayout.compose.ConstrainScope

internal object HoldColumnItemImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
