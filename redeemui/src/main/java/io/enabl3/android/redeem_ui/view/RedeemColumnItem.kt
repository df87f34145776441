/*
 * Draws one reward card as a column: a fixed 130 dp preview on top, then a row with the title and
 * the amount, on the theme's rounded block background.
 */
package io.enabl3.android.redeem_ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.redeem_ui.model.RedeemUiModel

/**
 * One reward: its preview, title and price. A tap passes the reward's id. Until the painter is
 * built the preview place stays empty.
 */
@Composable
fun RedeemColumnItem(
    reward: RedeemUiModel,
    onClick: (String) -> Unit,
    painter: RedeemPreviewCustomPainter?,
) {
    // Padding comes before background, clip and clickable. The 16 dp margin therefore stays
    // outside the rounded card, and the click ripple is clipped to the card's shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(AppTheme.colors.blockBackgroundColor, AppTheme.shapes.medium)
            .clip(AppTheme.shapes.medium)
            .clickable { onClick(reward.id) }
    ) {
        val previewModifier = Modifier.fillMaxWidth().height(130.dp)
        // FillBounds stretches the painter to the whole box, ignoring aspect ratio. The Spacer
        // keeps the same height, so the card does not resize when the painter arrives.
        if (painter != null) Image(painter, contentDescription = null, modifier = previewModifier, contentScale = ContentScale.FillBounds)
        else Spacer(previewModifier)
        Row(modifier = Modifier.padding(12.dp)) {
            // The title takes the remaining width and ellipsizes on one line, so a long title
            // never pushes the amount off the card.
            Text(
                text = reward.title,
                color = AppTheme.colors.textColor,
                style = AppTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            // The amount keeps its natural width and is always shown in full.
            Text(text = reward.rewardAmount, color = AppTheme.colors.mainColor, style = AppTheme.typography.bodyLarge)
        }
    }
}
