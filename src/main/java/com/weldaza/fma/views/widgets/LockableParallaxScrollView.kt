package com.weldaza.fma.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ScrollView

/**
 * A scroll view whose header (the first of its content's children, when more follow) scrolls slower than the
 * rest, and whose scrolling can be turned off, e.g. while a map in the header takes the touches.
 */
class LockableParallaxScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    var isScrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isScrollingEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isScrollingEnabled && super.onTouchEvent(ev)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val content = getChildAt(0) as? ViewGroup ?: return
        if (content.childCount > 1) {
            content.getChildAt(0).translationY = t * PARALLAX_FACTOR
        }
    }

    private companion object {
        /** How much of the scrolled distance the header lags behind */
        const val PARALLAX_FACTOR = 0.5f
    }
}
