/*
 * Renders the full mission list. loadAllMissions asks the use case for every mission through
 * produceState, and the LazyColumn picks its rows from the result. Success gives a header with the
 * overall total, one row per mission mapped to display text, and an empty message when there are
 * none. Error gives a single error row, and while the result is null nothing is listed. One
 * preview painter is built for the screen and shared by every row.
 */
package io.enabl3.android.missions_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.utils.dpToPx
import io.enabl3.android.common_ui.widget.EmptyContentContainer
import io.enabl3.android.common_ui.widget.ErrorColumnItem
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.missions_domain.model.GetMissionsDomainModel
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.missions_ui.mapper.MissionDomainToUiMapper

/**
 * The "allMissions" route: every mission of the user, a tap opens its details. Until the missions
 * have loaded the list is empty; a failure shows the load error.
 */
@Composable
fun AllMissionsScreen(
    getMissionsUseCase: GetMissionsUseCase,
    missionDomainToUiMapper: MissionDomainToUiMapper,
    onMissionClick: (id: String) -> Unit,
) {
    val result by loadAllMissions(getMissionsUseCase)
    val context = LocalContext.current
    val mainColor = AppTheme.colors.mainColor
    // remember has no keys, so the painter, and the icon bitmap it loads, is created once with the
    // colour and context of the first composition; 80dp becomes its corner radius in pixels.
    val painter = remember {
        MissionPreviewCustomPainter(mainColor.copy(alpha = 0.25f), mainColor, context, dpToPx(80, context).toInt())
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundColor),
        verticalArrangement = remember { LazyColumnVerticalArrangement() },
    ) {
        when (val missions = result) {
            is GetMissionsDomainModel.Success -> {
                item {
                    Text(
                        text = stringResource(R.string.all_missions_d, missions.total),
                        color = AppTheme.colors.textColor,
                        style = AppTheme.typography.titleLarge,
                        modifier = Modifier.padding(16.dp),
                    )
                }
                // Ids must be unique, since LazyColumn rejects duplicate keys; keying by id keeps
                // each row's state with its mission when the list changes.
                items(missionDomainToUiMapper.domainToUiList(missions.missions), key = { it.id }) {
                    MissionColumnItem(it, onMissionClick, painter)
                }
                // The header, with its total, still sits above this message.
                if (missions.missions.isEmpty()) item { EmptyContentContainer(stringResource(R.string.missions_empty_message)) }
            }
            is GetMissionsDomainModel.Error -> item { ErrorColumnItem(stringResource(R.string.failed_to_load_missions)) }
            null -> Unit
        }
    }
}

/**
 * Loads every mission once per composition; null until the answer comes.
 */
@Composable
internal fun loadAllMissions(getMissionsUseCase: GetMissionsUseCase) =
    produceState<GetMissionsDomainModel?>(null, getMissionsUseCase) {
        // Asks for up to Int.MAX_VALUE missions, so in practice all of them; produceState restarts
        // this load only when a different use case instance is passed.
        value = getMissionsUseCase.execute(Int.MAX_VALUE)
    }
