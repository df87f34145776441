package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HoldColumnItemPerYearValueConstraints(
    private val perYearTitle: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Sits 4dp below perYearTitle and shares the 12dp gap after the image, so it starts
            // level with the per-year title.
            top.linkTo(perYearTitle.bottom, margin = 4.dp)
            start.linkTo(image.end, margin = 12.dp)
            width = Dimension.fillToConstraints
        }
    }
}
