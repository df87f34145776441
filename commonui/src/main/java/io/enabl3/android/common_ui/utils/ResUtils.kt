/*
 * Maps transaction types and start-animation choices to drawable and animation resource ids, and
 * draws a drawable resource into a bitmap. Transaction icons come from two separate tables: one
 * keyed by raw type strings, which falls back to a default icon, and one keyed by the
 * TransactionType enum. Some types get different icons in the two tables. Enter and exit animation
 * lookups both return pairs of animation ids for a given direction.
 */
package io.enabl3.android.common_ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import io.enabl3.android.base.model.TransactionType
import io.enabl3.android.common_ui.R
import io.enabl3.android.public_interface.StartAnimation

object ResUtils {

    /**
     * This is an exact, case-sensitive match. Any other string, including the two widget crypto
     * type names, gets the fallback icon.
     */
    fun getTransactionIconResIdByType(type: String): Int {
        return when (type) {
            "DEPOSIT" -> R.drawable.deposit_icon
            "MISSION_EARN" -> R.drawable.mission_icon
            "REDEEM" -> R.drawable.redem_icon
            "H2E_REWARD" -> R.drawable.h2e_icon
            "TRANSFER_IN" -> R.drawable.transfer_in_icon
            "TRANSFER_OUT" -> R.drawable.transfer_out_icon
            "PROMO_REWARD" -> R.drawable.present
            else -> R.drawable.enable_black
        }
    }

    /**
     * For None, this returns (0, 0) rather than real animation resource ids.
     */
    fun getEnterAnimationResIds(startAnimation: StartAnimation): Pair<Int , Int> {
        return when (startAnimation) {
            StartAnimation.SlideFromLeft -> Pair(R.anim.slide_in_left, R.anim.slide_out_left)
            StartAnimation.SlideFromRight -> Pair(R.anim.slide_in_right, R.anim.slide_out_right)
            StartAnimation.SlideFromTop -> Pair(R.anim.slide_down, R.anim.slide_down_reverse)
            StartAnimation.SlideFromBottom -> Pair(R.anim.slide_up, R.anim.slide_up_reverse)
            StartAnimation.None -> Pair(0, 0)
        }
    }

    /**
     * For each direction, this returns what the enter lookup gives for the opposite direction. For
     * example, SlideFromTop here equals SlideFromBottom there.
     */
    fun getExitAnimationResIds(startAnimation: StartAnimation): Pair<Int , Int> {
        return when (startAnimation) {
            StartAnimation.SlideFromLeft -> Pair(R.anim.slide_in_right, R.anim.slide_out_right)
            StartAnimation.SlideFromRight -> Pair(R.anim.slide_in_left, R.anim.slide_out_left)
            StartAnimation.SlideFromTop -> Pair(R.anim.slide_up, R.anim.slide_up_reverse)
            StartAnimation.SlideFromBottom -> Pair(R.anim.slide_down, R.anim.slide_down_reverse)
            StartAnimation.None -> Pair(0, 0)
        }
    }

    /**
     * The when has no else branch, so a new TransactionType value will not compile here until it
     * is mapped.
     */
    fun getIconResIdBasedOnTransactionType(transactionType: TransactionType): Int {
        return when(transactionType){
            TransactionType.DEPOSIT -> R.drawable.buy_icon
            TransactionType.TRANSFER_IN -> R.drawable.transfer_icon
            TransactionType.TRANSFER_OUT -> R.drawable.claim_token
            TransactionType.REDEEM -> R.drawable.redem_icon
            TransactionType.MISSION_EARN -> R.drawable.mission_full
            TransactionType.H2E_REWARD -> R.drawable.h2e_icon
            TransactionType.PROMO_REWARD -> R.drawable.present
            TransactionType.WIDGET_CRYPTO_DEPOSIT -> R.drawable.receive_icon
            TransactionType.WIDGET_CRYPTO_WITHDRAWAL -> R.drawable.send_icon
        }
    }

    /**
     * drawable is a resource id. If the resource is missing, getDrawable returns null and the !!
     * throws. A drawable with no intrinsic size reports -1, which makes createBitmap throw.
     */
    fun getBitmapFromImage(context: Context, drawable:Int):Bitmap {

        // on below line we are getting drawable
        val db = ContextCompat.getDrawable(context,drawable)

        // below line is use to create a bitmap of the drawable's size.
        val bit = Bitmap.createBitmap(
            db!!.intrinsicWidth, db.intrinsicHeight, Bitmap.Config.ARGB_8888
        )

        // on below line we are creating a canvas
        val canvas = Canvas(bit)
        // Bounds default to empty, so without this call draw would paint nothing. Here they cover
        // the whole bitmap at the drawable's intrinsic size.
        db.setBounds(0, 0, canvas.width, canvas.height)

        // on below line we are simply
        // calling draw to draw our canvas.
        db.draw(canvas)

        // on below line we are
        // returning our bitmap.
        return bit
    }

}
