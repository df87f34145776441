/*
 * Shows one mission by loading the whole list through loadAllMissions, the same load the list
 * screen uses, and picking the entry whose id matches missionId. The match goes through the list
 * mapper, so its text is the same as in the rows. While loading, only the padded background shows.
 * Once loaded, it shows either the error row or the preview and four lines of text.
 */
package io.enabl3.android.missions_ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.utils.dpToPx
import io.enabl3.android.common_ui.widget.ErrorColumnItem
import io.enabl3.android.missions_domain.model.GetMissionsDomainModel
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.missions_ui.mapper.MissionDomainToUiMapper

/**
 * The "missionDetails/{id}" route: the mission's preview, title, description, reward and time left.
 * A failed load, or an id no mission has, shows the load error.
 */
@Composable
fun MissionDetailsScreen(
    missionId: String,
    getMissionsUseCase: GetMissionsUseCase,
    missionDomainToUiMapper: MissionDomainToUiMapper,
) {
    val result by loadAllMissions(getMissionsUseCase)
    val context = LocalContext.current
    val mainColor = AppTheme.colors.mainColor

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundColor)
            .padding(16.dp),
    ) {
        // Returning from the Column lambda leaves it empty until produceState delivers a result.
        val loaded = result ?: return@Column
        // An Error result and an id with no matching mission both end here as null.
        val mission = (loaded as? GetMissionsDomainModel.Success)?.missions?.firstOrNull { it.id == missionId }
            ?.let { missionDomainToUiMapper.domainToUiList(listOf(it)).first() }
        if (mission == null) {
            ErrorColumnItem(stringResource(R.string.failed_to_load_missions))
            return@Column
        }
        // Reached only once a mission is found; the 16dp corner radius is converted to pixels for
        // this device.
        val painter = remember {
            MissionPreviewCustomPainter(mainColor.copy(alpha = 0.25f), mainColor, context, dpToPx(16, context).toInt())
        }
        // The painter has no intrinsic size, so the image is exactly full width by 160dp.
        Image(painter, contentDescription = null, modifier = Modifier.fillMaxWidth().height(160.dp))
        Text(mission.title, color = AppTheme.colors.textColor, style = AppTheme.typography.headlineMedium, modifier = Modifier.padding(top = 24.dp))
        Text(mission.description, color = AppTheme.colors.textColor, style = AppTheme.typography.bodyLarge, modifier = Modifier.padding(top = 16.dp))
        Text(mission.rewardAmount, color = AppTheme.colors.mainColor, style = AppTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
        Text(mission.timeLeft, color = AppTheme.colors.textColor.copy(alpha = 0.6f), style = AppTheme.typography.bodyMedium, modifier = Modifier.padding(top = 8.dp))
    }
}
