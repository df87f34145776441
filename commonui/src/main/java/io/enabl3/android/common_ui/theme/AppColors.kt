/*
 * Holds the theme colors as Compose snapshot state, so composables that read them recompose when
 * they change. Every color has a private setter, so outside code can change an existing instance
 * only through updateColorsFrom, which copies all eight colors from another instance into this
 * one. copy builds a separate instance, which can then serve as the source for such an update.
 * defaultAppColors builds a new object on every read. A hex-string set of defaults is kept for the
 * domain model.
 */
package io.enabl3.android.common_ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import io.enabl3.android.common_domain.model.AppColorsDomainModel

class AppColors(
    mainColor: Color,
    textColor: Color,
    textButtonColor: Color,
    backgroundColor: Color,
    blockBackgroundColor: Color,
    blockInnerBackgroundColor: Color,
    warningColor: Color,
    positiveColor: Color
)
{
    /**
     * The constructor arguments only seed each state holder. Later reads go through snapshot
     * state, so a read during composition subscribes to changes.
     */
    var mainColor: Color by mutableStateOf(mainColor)
        private set
    var textColor: Color by mutableStateOf(textColor)
        private set
    var textButtonColor: Color by mutableStateOf(textButtonColor)
        private set
    var backgroundColor: Color by mutableStateOf(backgroundColor)
        private set
    var blockBackgroundColor: Color by mutableStateOf(blockBackgroundColor)
        private set
    var blockInnerBackgroundColor: Color by mutableStateOf(blockInnerBackgroundColor)
        private set
    var warningColor: Color by mutableStateOf(warningColor)
        private set
    var positiveColor: Color by mutableStateOf(positiveColor)
        private set

    /**
     * Returns a new instance with its own state holders, so changing the copy never affects this
     * one. For example, copy(warningColor = c) keeps the other seven colors and replaces only the
     * warning color.
     */
    fun copy(
        mainColor: Color = this.mainColor,
        textColor: Color = this.textColor,
        textButtonColor: Color = this.textButtonColor,
        backgroundColor: Color = this.backgroundColor,
        blockBackgroundColor: Color = this.blockBackgroundColor,
        blockInnerBackgroundColor: Color = this.blockInnerBackgroundColor,
        warningColor: Color = this.warningColor,
        positiveColor: Color = this.positiveColor
    ): AppColors =
        AppColors(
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
     * Mutates this instance in place instead of replacing it, so every holder of this reference
     * sees the new colors. Each assignment is a separate state write.
     */
    fun updateColorsFrom(other: AppColors) {
        mainColor = other.mainColor
        textColor = other.textColor
        textButtonColor = other.textButtonColor
        backgroundColor = other.backgroundColor
        blockBackgroundColor = other.blockBackgroundColor
        blockInnerBackgroundColor = other.blockInnerBackgroundColor
        warningColor = other.warningColor
        positiveColor = other.positiveColor
    }
}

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
 * This is a getter, not a stored value. Each access builds a new AppColors, so mutating one result
 * leaves later reads unchanged.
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
 * Also rebuilt on every access. The eight strings are passed by position, so their order must
 * match the AppColorsDomainModel constructor's parameters.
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
