/*
 * Puts the per-year title at the parent's top, 12dp after the image's end.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HoldColumnItemPerYearTitleConstraints(
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            // HoldColumnItemPerYearValueConstraints uses the same 12dp gap after the image, so the
            // title and its value begin at one start edge.
            start.linkTo(image.end, margin = 12.dp)
            width = Dimension.fillToConstraints
        }
    }
}
