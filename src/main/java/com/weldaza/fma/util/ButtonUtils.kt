package com.weldaza.fma.util

import android.content.res.ColorStateList
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

/**
 * Button helpers.
 */
object ButtonUtils {
    /** Colours the button's background with [color]. */
    @JvmStatic
    fun tint(button: Button, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(color))
    }
}
