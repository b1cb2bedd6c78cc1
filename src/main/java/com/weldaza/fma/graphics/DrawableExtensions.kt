/*
 * Tints drawables with a color resolved from a theme attribute, and renders a drawable into an
 * ARGB bitmap wrapped as a map BitmapDescriptor; the no-size overload passes the drawable's
 * intrinsic size to the sized one.
 */
package com.weldaza.fma.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import com.weldaza.fma.context.resolveColorAttribute
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun Array<Drawable?>.applyTintFromAttribute(context: Context, @AttrRes attr: Int) =
    forEach { it?.setTint(context.resolveColorAttribute(attr)) }

/**
 * Both intrinsic dimensions must be positive, since createBitmap rejects sizes of zero or less.
 */
fun Drawable.getBitmapDescriptor() = getBitmapDescriptor(
    intrinsicWidth,
    intrinsicHeight
)

fun Drawable.getBitmapDescriptor(
    width: Int,
    height: Int
): BitmapDescriptor = Canvas().let { canvas ->
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    // The drawable paints only within its bounds, so these make it fill the whole bitmap.
    setBounds(0, 0, width, height)
    draw(canvas)
    BitmapDescriptorFactory.fromBitmap(bitmap)
}
