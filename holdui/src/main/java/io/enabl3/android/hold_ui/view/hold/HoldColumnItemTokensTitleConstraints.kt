/*
 * Places the tokens title 8dp under perYearValue and 12dp after the image's end, level with the
 * per-year column.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HoldColumnItemTokensTitleConstraints(
    private val perYearValue: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // This 8dp gap is double the 4dp title-to-value spacing, which sets this pair apart
            // from the per-year pair above.
            top.linkTo(perYearValue.bottom, margin = 8.dp)
            start.linkTo(image.end, margin = 12.dp)
        }
    }
}
