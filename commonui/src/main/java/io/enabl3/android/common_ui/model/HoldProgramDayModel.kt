/*
 * A sealed model for a day display that holds one, two or three amount-and-label pairs plus a
 * shared text color, so a caller can choose a layout by subtype.
 */
package io.enabl3.android.common_ui.model

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
sealed class HoldProgramDayModel {

    @Immutable
    data class OneColumn(
        val amount: Int,
        val amountLabel: String,
        val textColor: Color
    ) : HoldProgramDayModel()

    /**
     * Each amount pairs with the label that has the same number, for example amount2 with
     * amount2Label.
     */
    @Immutable
    data class TwoColumns(
        val amount1: Int,
        val amount1Label: String,
        val amount2: Int,
        val amount2Label: String,
        val textColor: Color,
    ) : HoldProgramDayModel()

    @Immutable
    data class ThreeColumns(
        val amount1: Int,
        val amount1Label: String,
        val amount2: Int,
        val amount2Label: String,
        val amount3: Int,
        val amount3Label: String,
        val textColor: Color,
    ) : HoldProgramDayModel()
}
