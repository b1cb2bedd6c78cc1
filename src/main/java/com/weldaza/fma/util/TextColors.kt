package com.weldaza.fma.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Text colours chosen for a background.
 */
object TextColors {
    /** Black on a light [backgroundColor], white on a dark one. */
    @JvmStatic
    @ColorInt
    fun contrastingTextColor(@ColorInt backgroundColor: Int): Int =
        if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) Color.BLACK else Color.WHITE
}
