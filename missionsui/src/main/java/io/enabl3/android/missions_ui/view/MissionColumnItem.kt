/*
 * Draws one mission as a tappable rounded block: a 56dp preview on the left, title and time left
 * stacked in the middle, and the reward on the right. The caller supplies the painter, so one
 * instance can serve many rows. The click hands back only the mission's id.
 */
package io.enabl3.android.missions_ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.missions_ui.model.MissionUiModel

/**
 * One mission row: preview, title, time left and reward. A tap passes the mission's id. Until the
 * painter is built the preview place stays empty.
 */
@Composable
fun MissionColumnItem(
    mission: MissionUiModel,
    onClick: (String) -> Unit,
    painter: MissionPreviewCustomPainter?,
) {
    // Modifier order matters here. The outer 16dp padding insets the coloured block. clickable
    // comes after the background, so the tap area matches it. The inner 12dp padding spaces the
    // content inside the block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(AppTheme.colors.blockBackgroundColor, AppTheme.shapes.medium)
            .clickable { onClick(mission.id) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder has the same 56dp size, so the row's layout does not shift when a
        // painter is supplied.
        if (painter != null) Image(painter, contentDescription = null, modifier = Modifier.size(56.dp))
        else Spacer(Modifier.size(56.dp))
        Spacer(Modifier.width(12.dp))
        // Weight 1 takes all the width left after the preview and the reward, so a long title is
        // cut to one line with an ellipsis instead of pushing the reward out.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = mission.title, color = AppTheme.colors.textColor, style = AppTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = mission.timeLeft, color = AppTheme.colors.textColor.copy(alpha = 0.6f), style = AppTheme.typography.bodySmall)
        }
        Text(text = mission.rewardAmount, color = AppTheme.colors.mainColor, style = AppTheme.typography.bodyLarge)
    }
}
