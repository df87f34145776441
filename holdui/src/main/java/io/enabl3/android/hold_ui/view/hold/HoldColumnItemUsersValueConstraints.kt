/*
 * Puts the users value 4dp below usersTitle, sharing its start edge with no margin.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HoldColumnItemUsersValueConstraints(
    private val usersTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // This 4dp gap matches the other title-to-value pairs, while 8dp separates consecutive
            // pairs.
            top.linkTo(usersTitle.bottom, margin = 4.dp)
            start.linkTo(usersTitle.start)
        }
    }
}
