/*
 * Converts density-independent sizes into whole physical pixel counts.
 */
package com.weldaza.fma.display

import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Scales by density and rounds to nearest, e.g. 3dp at 1.5 gives 5px.
 */
fun DisplayMetrics.convertToPx(dp: Int): Int = (dp * density).roundToInt()
