/*
 * Places the income-share title at the parent's top and positions it horizontally between
 * perYearTitle's end and the parent's end. perYearTitle must be a reference from the same
 * ConstraintLayout.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HoldColumnItemIncomeShareTitleConstraints(
    private val perYearTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            // Bias 0.5 centres the title in the span left after the 12dp margin. For example, a
            // 200dp gap leaves 188dp; a 100dp title gets 44dp free on each side and starts 56dp
            // past perYearTitle.
            linkTo(
                start = perYearTitle.end,
                end = parent.end,
                startMargin = 12.dp,
                bias = 0.5f
            )
        }
    }
}
