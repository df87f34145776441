/*
 * Renders a reward's title and description as two full-width text blocks in a lazy list item,
 * styled from the app theme. The title uses the large headline style at medium weight, and the
 * description uses the large body style. The LazyItemScope argument is unused.
 */
package io.enabl3.android.redeem_ui.view.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.redeem_ui.model.RedeemUiModel

internal class RewardDetailsTitleItem(private val data: RedeemUiModel) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // 24 dp of top padding spaces the title from what comes before, and overflowing text ends
        // in an ellipsis.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            text = data.title,
            style = AppTheme.typography.headlineLarge.copy(fontWeight = FontWeight.W500),
            color = AppTheme.colors.textColor,
            overflow = TextOverflow.Ellipsis
        )

        // No top padding here, with 24 dp below the description.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            text = data.description,
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.textColor,
            overflow = TextOverflow.Ellipsis
        )
    }
}
