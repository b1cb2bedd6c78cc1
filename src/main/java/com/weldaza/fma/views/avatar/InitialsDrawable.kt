/*
 * Draws a circular avatar of initials: a filled circle, an optional stroked border and the
 * initials centred inside. Paints take their colours and typeface from theme attributes once, at
 * construction. Each setBounds call rebuilds the circle path and the text position, so draw needs
 * bounds set first; before that the path is empty and the text sits at the origin.
 */
package com.weldaza.fma.views.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.weldaza.fma.context.getThemeFontLight
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.willowlondon.R

class InitialsDrawable(
    context: Context,
    private var initials: String,
    private val showBorder: Boolean = true
) : Drawable() {
    private val borderPath = Path()
    private val borderPaint: TextPaint = TextPaint().apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.photo_border_width)
        color = context.resolveColorAttribute(R.attr.profilePicBorderColor)
        isAntiAlias = true
    }
    private val textBounds = Rect()
    private var textX = 0f
    private var textY = 0f
    private val textPaint = TextPaint().apply {
        typeface = context.getThemeFontLight()
        color = context.resolveColorAttribute(R.attr.defaultPicTextColor)
        isAntiAlias = true
    }
    private val backgroundPaint = Paint().apply {
        color = context.resolveColorAttribute(R.attr.defaultPicBackground)
        style = Paint.Style.FILL
    }

    private fun layoutText(width: Int, height: Int) {
        val bounds = bounds
        borderPath.reset()
        val rect = RectF(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
        // Insetting by half the stroke width keeps the whole border stroke inside the bounds
        // rather than clipping its outer half.
        rect.inset(borderPaint.strokeWidth / 2, borderPaint.strokeWidth / 2)
        // Two half arcs from angle 0, one sweeping +180 and one -180, join into a full circle, or
        // an oval when the bounds are not square.
        borderPath.arcTo(rect, 0f, 180f, true)
        borderPath.arcTo(rect, 0f, -180f, true)
        // Text size is 37.5% of the width, for example 26.25px for a 70px wide drawable.
        textPaint.textSize = (width * 0.375).toFloat()
        textPaint.getTextBounds(initials, 0, initials.length, textBounds)
        // Subtracting the measured glyph centre centres the visible ink of the initials rather
        // than their baseline origin.
        textX = width / 2f - textBounds.exactCenterX()
        textY = height / 2f - textBounds.exactCenterY()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(borderPath, backgroundPaint)
        if (showBorder) {
            canvas.drawPath(borderPath, borderPaint)
        }
        canvas.drawText(initials, textX, textY, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        layoutText(right - left, bottom - top)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
