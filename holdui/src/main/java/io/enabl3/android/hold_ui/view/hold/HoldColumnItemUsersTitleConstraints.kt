/*
 * Places the users title 8dp under incomeShareValue, in the column that starts at that value's
 * start edge.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HoldColumnItemUsersTitleConstraints(
    private val incomeShareValue: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(incomeShareValue.bottom, margin = 8.dp)
            // Bias 0 between that start and the parent's end keeps the title start-aligned when it
            // is narrower than the span.
            linkTo(
                start = incomeShareValue.start,
                end = parent.end,
                bias = 0f
            )
        }
    }
}
