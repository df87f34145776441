package io.enabl3.android.common_ui.theme

import androidx.compose.ui.graphics.Color

import io.enabl3.android.common_domain.model.AppColorsDomainModel

fun lightColors(
    mainColor: Color,
    textColor: Color,
    textButtonColor: Color,
    backgroundColor: Color,
    blockBackgroundColor: Color,
    blockInnerBackgroundColor: Color,
    warningColor: Color,
    positiveColor: Color
): AppColors = AppColors(
    mainColor = mainColor,
    textColor = textColor,
    textButtonColor = textButtonColor,
    backgroundColor = backgroundColor,
    blockBackgroundColor = blockBackgroundColor,
    blockInnerBackgroundColor = blockInnerBackgroundColor,
    warningColor = warningColor,
    positiveColor = positiveColor
)

/**
 * This is a getter, so each access builds a new AppColors with separate state.
 */
val defaultAppColors: AppColors
    get() = AppColors(
        mainColor = MainColor,
        textColor = TextColor,
        textButtonColor = TextButtonColor,
        backgroundColor = BackgroundColor,
        blockBackgroundColor = BlockBackgroundColor,
        blockInnerBackgroundColor = BlockInnerBackgroundColor,
        warningColor = WarningColor,
        positiveColor = PositiveColor
    )

/**
 * Also built on every access. The hex strings are passed by position, so their order must match
 * the AppColorsDomainModel constructor.
 */
val defaultAppColorsDomainModel: AppColorsDomainModel
    get() = AppColorsDomainModel(
        "#ffca42",
        "#ffffff",
        "#ffffff",
        "#131313",
        "#202020",
        "#353535",
        "#E53935",
        "#43A047"
    )
