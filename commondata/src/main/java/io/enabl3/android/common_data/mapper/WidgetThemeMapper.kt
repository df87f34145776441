/*
 * Builds the app color set from a widget theme. Each named color is picked by its type key, and
 * fixed warning and positive colors are added.
 */
package io.enabl3.android.common_data.mapper

import io.enabl3.android.common_domain.model.AppColorsDomainModel
import io.enabl3.android.datasource.model.response.WidgetThemeDataSourceModel

object WidgetThemeMapper {
    /**
     * These keys must match the type strings in the theme exactly, since the comparison is
     * case-sensitive.
     */
    const val MAIN_COLOR = "main-color"
    const val TEXT_COLOR = "text-color"
    const val TEXT_BUTTON_COLOR = "text-color-button"
    const val BACKGROUND_COLOR = "theme-background-color"
    const val BLOCK_BACKGROUND_COLOR = "theme-block-background-color"
    const val BLOCK_INNER_BACKGROUND_COLOR = "theme-block-inner-background-color"

    fun mapWidgetThemeDataSourceModelToAppColorsDomainModel(widgetThemeDataSourceModel: WidgetThemeDataSourceModel): AppColorsDomainModel {
        val widgetColors = widgetThemeDataSourceModel.colors
        // first returns the earliest entry with a matching type, so later duplicates are ignored.
        // It throws NoSuchElementException when a key is absent, which fails the whole mapping.
        val mainColor = widgetColors.first { it.type == MAIN_COLOR }.color
        val textColor = widgetColors.first { it.type == TEXT_COLOR }.color
        val textButtonColor = widgetColors.first { it.type == TEXT_BUTTON_COLOR }.color
        val backgroundColor = widgetColors.first { it.type == BACKGROUND_COLOR }.color
        val blockBackgroundColor = widgetColors.first { it.type == BLOCK_BACKGROUND_COLOR }.color
        val blockInnerBackgroundColor =
            widgetColors.first { it.type == BLOCK_INNER_BACKGROUND_COLOR }.color
        // Warning and positive colors are fixed here, not read from the widget theme.
        val warningColor = "#E53935"
        val positiveColor = "#43A047"
        // The eight values are positional, from the main color first to the positive color last,
        // so their order must match the constructor.
        return AppColorsDomainModel(
            mainColor,
            textColor,
            textButtonColor,
            backgroundColor,
            blockBackgroundColor,
            blockInnerBackgroundColor,
            warningColor,
            positiveColor
        )
    }
}
