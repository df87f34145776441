/*
 * A Compose painter that fills its fixed size with a solid background, then draws a faded, tinted
 * preview image over it. The image is scaled to cover the whole area and is centred on it.
 * isFullRedeem picks which drawable is used. equals and hashCode compare every constructor value,
 * so two painters built from the same inputs count as equal.
 */
package io.enabl3.android.redeem_ui.view

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.utils.ResUtils

class RedeemPreviewCustomPainter(
    private val backgroundColor: Color,
    private val overlayTintColor: Color,
    private val context: Context,
    previewHeight: Int,
    previewWidth: Int,
    private val isFullRedeem: Boolean = false
): Painter() {
    /**
     * Fixed at construction, so the painter always reports this size, whatever area it is drawn
     * into.
     */
    private val intSize = IntSize(previewWidth, previewHeight)
    override val intrinsicSize: Size
        get() = intSize.toSize()

    override fun DrawScope.onDraw() {
        // No corner radius is passed, so the default of zero gives square corners.
        drawRoundRect(brush = SolidColor(backgroundColor), size = intrinsicSize, style = Fill)

        val drawableRes = if (isFullRedeem) R.drawable.full_redeem_preview else R.drawable.reward_preview
        // The bitmap is decoded and rescaled again on every draw.
        var bitmap = ResUtils.getBitmapFromImage(context, drawableRes)
        val aspectRatio: Float = bitmap.width.toFloat() / bitmap.height.toFloat()
        var newWidth: Int = intSize.width
        // Worked example of cover scaling: a 200x100 image (ratio 2) on a 300x200 canvas gives
        // 300x150 first. That is shorter than the canvas, so it is rescaled to 400x200.
        var newHeight: Int = (newWidth / aspectRatio).toInt()
        if(newHeight < intSize.height) {
            //scale to the height when the width doesn't cover the whole canvas
            newHeight = intSize.height
            newWidth = (newHeight * aspectRatio).toInt()
        }

        //scale the bitmap
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

        // With the example sizes, the x offset is (300-400)/2 = -50, so the overflow is split
        // evenly on both sides. The tint recolours the image, and alpha 0.25 keeps it faint.
        drawImage(image = bitmap.asImageBitmap(), colorFilter = ColorFilter.tint(overlayTintColor), alpha = 0.25f, dstOffset = IntOffset((intSize.width - newWidth)/2, (intSize.height - newHeight)/2), srcSize = IntSize(newWidth, newHeight), dstSize = IntSize(newWidth, newHeight))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RedeemPreviewCustomPainter

        if (backgroundColor != other.backgroundColor) return false
        if (overlayTintColor != other.overlayTintColor) return false
        if (context != other.context) return false
        if (intSize != other.intSize) return false
        if (intrinsicSize != other.intrinsicSize) return false
        if (isFullRedeem != other.isFullRedeem) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, so equal painters always hash alike.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + overlayTintColor.hashCode()
        result = 31 * result + context.hashCode()
        result = 31 * result + intSize.hashCode()
        result = 31 * result + intrinsicSize.hashCode()
        result = 31 * result + isFullRedeem.hashCode()
        return result
    }
}
