/*
 * Builds rounded-rectangle GradientDrawable backgrounds, either filled or outlined, and recolours
 * an existing drawable when it is a GradientDrawable.
 */
package com.zs.paypay.modulebase.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object DrawableHelper {

    fun getRoundRectDrawable(radius: Int, color: Int): GradientDrawable {
        // The two-argument overload fixes fill mode with zero stroke and is chosen over the
        // defaulted overload for two-argument calls.
        return getRoundRectDrawable(radius, color, true, 0)
    }

    fun getRoundRectDrawable(radius: Int, color: Int = Color.BLACK, isFill: Boolean = true, strokeWidth: Int = 0): GradientDrawable {
        // The eight values are x/y radius pairs for the four corners, so setting every one to
        // radius rounds all corners equally.
        val radiusArray = FloatArray(8)
        radiusArray[0] = radius.toFloat()
        radiusArray[1] = radius.toFloat()
        radiusArray[2] = radius.toFloat()
        radiusArray[3] = radius.toFloat()
        radiusArray[4] = radius.toFloat()
        radiusArray[5] = radius.toFloat()
        radiusArray[6] = radius.toFloat()
        radiusArray[7] = radius.toFloat()
        val drawable = GradientDrawable()
        drawable.cornerRadii = radiusArray
        drawable.setColor(if (isFill) color else Color.TRANSPARENT)
        // In fill mode the body takes the colour and has no stroke; otherwise the body is
        // transparent and only a strokeWidth outline is drawn in the colour.
        drawable.setStroke(if (isFill) 0 else strokeWidth, color)
        return drawable
    }

    fun getOvalShapeDrawable(color: Int, background: Drawable): Drawable {
        // Any other drawable type comes back unchanged, without the colour applied.
        if (background is GradientDrawable) {
            background.setColor(color)
        }
        return background
    }

}
