/*
 * Turns the domain color strings into Compose colors via Android's parseColor, falling back to the
 * whole default palette if any one value fails to parse.
 */
package io.enabl3.android.main_ui.mapper

import android.graphics.Color.parseColor

import androidx.compose.ui.graphics.Color

import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.common_ui.theme.AppColors
import io.enabl3.android.common_ui.theme.defaultAppColors

import timber.log.Timber

object AppColorsMapper {
    fun mapDomainAppColorsModelToUi(appColorsDomainModel: AppColorsDomainModel): AppColors {
        // One bad string, such as a value parseColor rejects with IllegalArgumentException,
        // discards every parsed color, not just that field.
        return try {
            AppColors(
                mainColor = Color(parseColor(appColorsDomainModel.mainColor)),
                textColor = Color(parseColor(appColorsDomainModel.textColor)),
                textButtonColor = Color(parseColor(appColorsDomainModel.textButtonColor)),
                backgroundColor = Color(parseColor(appColorsDomainModel.backgroundColor)),
                blockBackgroundColor = Color(parseColor(appColorsDomainModel.blockBackgroundColor)),
                blockInnerBackgroundColor = Color(parseColor(appColorsDomainModel.blockInnerBackgroundColor)),
                warningColor = Color(parseColor(appColorsDomainModel.warningColor)),
                positiveColor = Color(parseColor(appColorsDomainModel.positiveColor))
            )
        } catch (exception: Exception) {
            // Logged and swallowed so callers always get a usable palette instead of an exception.
            Timber.e(exception, "Error parsing app colors")
            defaultAppColors
        }
    }
}
