// Stand-in for the maker's Android views library (com.galrelor.android.views): its bitmap helpers, which the liability
// signature uses to draw the signed waiver (the waiver's text above the signature) and save it as an image file.
package com.galrelor.android.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /** [view] drawn at [width] pixels wide (its height scaled to match). */
    fun fromView(view: View, width: Int, config: Bitmap.Config): Bitmap {
        val scale = if (view.width > 0) width.toFloat() / view.width else 1f
        val height = maxOf(1, (view.height * scale).toInt())
        return Bitmap.createBitmap(width, height, config).also { bitmap ->
            Canvas(bitmap).apply { scale(scale, scale) }.let { view.draw(it) }
        }
    }

    /** [text] in [textColor] on [backgroundColor], wrapped to [width] pixels with [padding] around it. */
    fun fromText(text: String, backgroundColor: Int, textColor: Int, width: Int, padding: Int, config: Bitmap.Config): Bitmap {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { color = textColor; textSize = width / 30f }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxOf(1, width - 2 * padding))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        return Bitmap.createBitmap(width, layout.height + 2 * padding, config).also { bitmap ->
            Canvas(bitmap).apply {
                drawColor(backgroundColor)
                translate(padding.toFloat(), padding.toFloat())
                layout.draw(this)
            }
        }
    }

    /** [top] above [bottom] in one bitmap as wide as the wider of them. */
    fun combine(top: Bitmap, bottom: Bitmap, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(maxOf(top.width, bottom.width), top.height + bottom.height, config).also { bitmap ->
            Canvas(bitmap).apply {
                drawBitmap(top, 0f, 0f, null)
                drawBitmap(bottom, 0f, top.height.toFloat(), null)
            }
        }

    /** Saves [bitmap] as [name] in [directory] (PNG when [png], else JPEG at [quality]). */
    fun saveToFile(name: String, directory: File, bitmap: Bitmap, png: Boolean, quality: Int): File =
        File(directory, name).also { file ->
            FileOutputStream(file).use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it)
            }
        }
}
