package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HoldColumnItemTokensValueConstraints(
    private val tokensTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Follows the users value pattern: 4dp under tokensTitle, with start aligned and no
            // margin.
            top.linkTo(tokensTitle.bottom, margin = 4.dp)
            start.linkTo(tokensTitle.start)
        }
    }
}
