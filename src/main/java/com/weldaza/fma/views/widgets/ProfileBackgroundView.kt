/*
 * Fills the top of the view with a vertical brand-colour gradient whose lower edge curves down
 * between the sides. onSizeChanged derives the heights and the shader from the new height, and
 * onDraw rebuilds the path each frame.
 */
package com.weldaza.fma.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.fma.graphics.brightenColor
import com.weldaza.willowlondon.R

class ProfileBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    private var sideY = 0f
    private var curveY = 0f
    private val path = Path()
    init {
        paint.style = Paint.Style.FILL
        paint.color = context.resolveColorAttribute(R.attr.brandColor)
    }

    /**
     * Runs after the init block has set paint.color, so it brightens the resolved brand colour;
     * declared above init it would brighten the default paint colour.
     */
    private val adjustedBrandColor = brightenColor(paint.color, DEFAULT_BRIGHTNESS)

    companion object {
        private const val DEFAULT_BRIGHTNESS = 0.2f
        private const val SIDE_HEIGHT_FRACTION = 0.3f
        private const val CONTROL_POINT_HEIGHT_FRACTION = 0.7f
    }
    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.moveTo(0f, sideY)
        // The middle control point sits at 70% of the height and pulls the edge below the 30%
        // sides; for a 200px tall view the sides are at 60 and the control point is at 140.
        path.cubicTo(0f, sideY, width / 2f, curveY, width.toFloat(), sideY)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(0f, 0f)
        path.lineTo(0f, sideY)
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        sideY = height * SIDE_HEIGHT_FRACTION
        curveY = height * CONTROL_POINT_HEIGHT_FRACTION
        paint.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), paint.color, adjustedBrandColor, Shader.TileMode.CLAMP)
    }
}
