package io.enabl3.android.transactions_ui.view.activity_list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.transactions_ui.model.ActivityListUiItem
import java.text.DateFormat

/**
 * One transaction: icon, title and type on the left, amount and date on the right; a tap passes
 * the transaction id on.
 */
@Composable
internal fun ActivityColumnItem(item: ActivityListUiItem.ActivityItemUiModel, onClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item.id) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(item.iconResId), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.title, color = AppTheme.colors.textColor, style = AppTheme.typography.bodyLarge)
            Text(text = item.description, color = AppTheme.colors.textColor.copy(alpha = 0.6f), style = AppTheme.typography.bodySmall)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(text = item.amountChange, color = AppTheme.colors.textColor, style = AppTheme.typography.bodyLarge)
            Text(
                text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(item.createdDate),
                color = AppTheme.colors.textColor.copy(alpha = 0.6f),
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
internal fun ActivityListSeparatorColumnItem(title: String) {
    Text(
        text = title,
        color = AppTheme.colors.textColor.copy(alpha = 0.6f),
        style = AppTheme.typography.bodySmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
    )
}
