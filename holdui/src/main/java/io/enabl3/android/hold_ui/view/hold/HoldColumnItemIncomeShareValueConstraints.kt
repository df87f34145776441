/*
 * Positions the income-share value 4dp below its title, starting at the title's start edge.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HoldColumnItemIncomeShareValueConstraints(
    private val incomeShareTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(incomeShareTitle.bottom, margin = 4.dp)
            // Bias 0 with no start margin keeps the value flush against incomeShareTitle.start.
            // Any width left over goes to the end side, so title and value share one start edge.
            linkTo(
                start = incomeShareTitle.start,
                end = parent.end,
                startMargin = 0.dp,
                bias = 0f
            )
        }
    }
}
