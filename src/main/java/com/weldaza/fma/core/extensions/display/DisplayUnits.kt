package com.weldaza.fma.core.extensions.display

import android.util.DisplayMetrics
import kotlin.math.roundToInt

/** [dp] density-independent pixels in pixels on the display. */
fun dpToPx(displayMetrics: DisplayMetrics, dp: Int): Int = (dp * displayMetrics.density).roundToInt()
