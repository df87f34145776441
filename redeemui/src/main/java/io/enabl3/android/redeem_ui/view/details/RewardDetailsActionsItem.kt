/*
 * Draws the confirm and cancel buttons for a reward redemption inside a lazy list item, wiring
 * each to a callback supplied at construction. The confirm label formats the reward amount into a
 * string resource, and the cancel button shows a gray cancel label. The LazyItemScope parameter is
 * accepted but not used.
 */
package io.enabl3.android.redeem_ui.view.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.redeem_ui.model.RedeemUiModel

internal class RewardDetailsActionsItem(
    private val data: RedeemUiModel,
    private val onConfirmClick: () -> Unit,
    private val onCancelClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The reward amount fills the resource's format argument, and a tap calls onConfirmClick
        // directly.
        RoundCornersButton(
            text = stringResource(id = R.string.redeem_for_s, data.rewardAmount),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            onClick = onConfirmClick
        )

        // Uses the same padding as the confirm button: 16 dp on the sides and bottom and none on
        // top.
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            onClick = onCancelClick,
            content = { Text(stringResource(id = R.string.cancel), color = Color.Gray) }
        )
    }
}
