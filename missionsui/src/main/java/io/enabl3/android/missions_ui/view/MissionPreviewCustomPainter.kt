/*
 * Paints a mission placeholder at whatever size it is laid out: a rounded block filling the area,
 * then the mission icon scaled to half the shorter side and centred. The icon bitmap is loaded
 * once when the painter is built, so callers keep an instance rather than create one per draw.
 */
package io.enabl3.android.missions_ui.view

import android.content.Context
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.utils.ResUtils

/**
 * The mission preview: a rounded block in backgroundColor with the mission icon tinted in
 * shimmerColor at its centre. It takes the size it is drawn at.
 */
class MissionPreviewCustomPainter(
    private val backgroundColor: Color,
    private val shimmerColor: Color,
    context: Context,
    private val cornerRadius: Int,
) : Painter() {

    private val icon = ResUtils.getBitmapFromImage(context, R.drawable.mission_icon).asImageBitmap()

    /**
     * Unspecified means the drawn size comes wholly from the caller's modifier.
     */
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        drawRoundRect(color = backgroundColor, cornerRadius = CornerRadius(cornerRadius.toFloat()))
        // E.g. 400 by 200 px gives side 100 and an offset of (150, 50); truncating to Int can
        // shift the icon by under a pixel.
        val side = (minOf(size.width, size.height) / 2).toInt()
        drawImage(
            image = icon,
            dstOffset = IntOffset(((size.width - side) / 2).toInt(), ((size.height - side) / 2).toInt()),
            dstSize = IntSize(side, side),
            colorFilter = ColorFilter.tint(shimmerColor),
        )
    }
}
